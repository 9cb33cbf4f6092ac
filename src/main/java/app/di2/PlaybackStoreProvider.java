/*
 * Creates the PushChannelRepository from a Context through the push module singleton;
 * PlaybackStateProvider consumes it, and a null result throws a NullPointerException.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.elvetor.PushChannelRepository;

public abstract class PlaybackStoreProvider implements Factory {
    public static PushChannelRepository createPlaybackStore(Context context) {
        return (PushChannelRepository) Preconditions.checkNotNullFromProvides(PushModule.INSTANCE.providePushChannelRepository(context));
    }
}
