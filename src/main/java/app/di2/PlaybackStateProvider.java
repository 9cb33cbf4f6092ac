/*
 * Builds the NotificationSuggestionsUseCase from the PushChannelRepository through the push
 * module; the repository comes from PlaybackStoreProvider, not from PushChannelRepository2, and a
 * null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.elvetor.PushChannelRepository;

import app.push.suggestions.NotificationSuggestionsUseCase;

public abstract class PlaybackStateProvider implements Factory {
    public static NotificationSuggestionsUseCase createPlaybackState(PushChannelRepository pushChannelRepository) {
        return (NotificationSuggestionsUseCase) Preconditions.checkNotNullFromProvides(
                PushModule.INSTANCE.provideNotificationSuggestionsUseCase(pushChannelRepository));
    }
}
