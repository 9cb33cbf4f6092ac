package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import app.elvetor.PushPermissionManager;

public abstract class PlaybackHandlerProvider implements Injectable {
    public static PushPermissionManager getPlaybackHandler(Context context) {
        // Despite the method name, this returns a PushPermissionManager bound to the context.
        return (PushPermissionManager) ProvisionChecks.requireProvided(AppModule.INSTANCE.providePushPermissionManager(context));
    }
}
