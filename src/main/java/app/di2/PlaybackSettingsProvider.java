package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.elvetor.PushChannelRepository2;

public abstract class PlaybackSettingsProvider implements Injectable {
    public static PushChannelRepository2 getPlaybackSettings() {
        // Returns PushChannelRepository2, which is a different type from PushChannelRepository.
        return (PushChannelRepository2) ProvisionChecks.requireProvided(PushModule.INSTANCE.providePushChannelRepository2());
    }
}
