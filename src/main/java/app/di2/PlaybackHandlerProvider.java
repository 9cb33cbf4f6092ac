/*
 * Returns the PushPermissionManager that the app module builds from a Context;
 * PlayerControllerProvider passes it into the TagPushUseCase, and a null result throws.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.elvetor.PushPermissionManager;

public abstract class PlaybackHandlerProvider implements Factory {
    public static PushPermissionManager getPlaybackHandler(Context context) {
        return (PushPermissionManager) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePushPermissionManager(context));
    }
}
