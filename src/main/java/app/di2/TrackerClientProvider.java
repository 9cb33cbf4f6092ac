/*
 * Returns the DeepLinkHandler that the app module builds from a Context; MediaUseCaseProvider
 * derives the games deeplink handler from it.
 */
package app.di2;

import android.content.Context;

import app.deeplink.DeepLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrackerClientProvider implements Factory {
    public static DeepLinkHandler getTrackerClient(Context context) {
        return (DeepLinkHandler) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeepLinkHandler(context));
    }
}
