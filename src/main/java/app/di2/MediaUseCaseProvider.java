package app.di2;

import app.deeplink.DeepLinkHandler;

import app.games.DeeplinkHandler;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class MediaUseCaseProvider implements Injectable {
    public static DeeplinkHandler createMediaUseCase(DeepLinkHandler tracker) {
        // Takes a DeepLinkHandler and returns the separate games DeeplinkHandler type.
        return (DeeplinkHandler) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideGamesDeeplinkHandler(tracker));
    }
}
