/*
 * Supplies PushChannelRepository2 from the push module with no inputs; it is a separate type from
 * the PushChannelRepository that PlaybackStoreProvider builds.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.elvetor.PushChannelRepository2;

public abstract class PlaybackSettingsProvider implements Factory {
    public static PushChannelRepository2 getPlaybackSettings() {
        return (PushChannelRepository2) Preconditions.checkNotNullFromProvides(PushModule.INSTANCE.providePushChannelRepository2());
    }
}
