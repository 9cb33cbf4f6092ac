package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import app.elvetor.PushChannelRepository;

public abstract class PlaybackStoreProvider implements Injectable {
    public static PushChannelRepository createPlaybackStore(Context context) {
        // Despite the method name, this returns the context-bound PushChannelRepository from
        // PushModule.
        return (PushChannelRepository) ProvisionChecks.requireProvided(PushModule.INSTANCE.providePushChannelRepository(context));
    }
}
