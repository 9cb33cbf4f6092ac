/*
 * Builds the games DeeplinkHandler from the app-wide DeepLinkHandler that TrackerClientProvider
 * makes; the two types differ only in capitalization and package.
 */
package app.di2;

import app.deeplink.DeepLinkHandler;

import app.games.DeeplinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MediaUseCaseProvider implements Factory {
    public static DeeplinkHandler createMediaUseCase(DeepLinkHandler tracker) {
        return (DeeplinkHandler) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGamesDeeplinkHandler(tracker));
    }
}
