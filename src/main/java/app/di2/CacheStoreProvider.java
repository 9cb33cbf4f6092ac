/*
 * Wraps the shared NetworkApi into a ReadLaterApi through the read-later module; the result feeds
 * CacheManagerProvider, and null is rejected.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

import readlater.ReadLaterApi;

public abstract class CacheStoreProvider implements Factory {
    public static ReadLaterApi createCacheStore(NetworkApi networkApi) {
        return (ReadLaterApi) Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterApi(networkApi));
    }
}
