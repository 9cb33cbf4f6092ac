package app.startup3;

import Dh.f_2;

import android.content.Context;

import app.startup.StartupStep;

import com.facebook.drawee.backends.pipeline.Fresco;

import yh.J_2;

public final class FrescoStartup implements StartupStep {
    @Override
    public Object initialize(Context context, f_2 continuation) {
        // Fresco's global initialization runs with the given context before the completion value
        // is returned.
        Fresco.initialize(context);
        return J_2.a;
    }
}
