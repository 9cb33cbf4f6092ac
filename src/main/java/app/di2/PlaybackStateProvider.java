package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.elvetor.PushChannelRepository;

import app.push.suggestions.NotificationSuggestionsUseCase;

public abstract class PlaybackStateProvider implements Injectable {
    public static NotificationSuggestionsUseCase createPlaybackState(PushChannelRepository pushChannelRepository) {
        // Despite the method name, this returns a NotificationSuggestionsUseCase built from the
        // push channel repository.
        return (NotificationSuggestionsUseCase) ProvisionChecks.requireProvided(
                PushModule.INSTANCE.provideNotificationSuggestionsUseCase(pushChannelRepository));
    }
}
