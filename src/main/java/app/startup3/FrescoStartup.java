/*
 * Startup step that initializes the Fresco image library with the given context and returns Unit
 * at once, never suspending.
 */
package app.startup3;

import kotlin.coroutines.Continuation;

import android.content.Context;

import app.startup.StartupStep;

import com.facebook.drawee.backends.pipeline.Fresco;

import kotlin.Unit;

public final class FrescoStartup implements StartupStep {
    @Override
    public Object initialize(Context context, Continuation continuation) {
        Fresco.initialize(context);
        return Unit.INSTANCE;
    }
}
