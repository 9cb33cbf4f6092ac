/*
 * Assembles the DataResolver from the ReadLaterDao, a coroutine dispatcher and the ReadLaterApi,
 * pairing local storage with the network API; the arguments go in this order to the read-later
 * module singleton, and a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import readlater.DataResolver;
import readlater.ReadLaterApi;

import app.storage.ReadLaterDao;

public abstract class CacheManagerProvider implements Factory {
    public static DataResolver createCacheManager(
            ReadLaterDao readLaterDao, CoroutineDispatcher dispatcher, ReadLaterApi readLaterApi) {
        return (DataResolver) Preconditions.checkNotNullFromProvides(
                ReadLaterModule.INSTANCE.provideDataResolver(readLaterDao, dispatcher, readLaterApi));
    }
}
