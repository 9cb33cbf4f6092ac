package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import readlater.DataResolver;
import readlater.ReadLaterApi;

import app.storage.ReadLaterDao;

public abstract class CacheManagerProvider implements Injectable {
    public static DataResolver createCacheManager(
            ReadLaterDao readLaterDao, CoroutineDispatcher dispatcher, ReadLaterApi readLaterApi) {
        // Despite the method name, this returns a DataResolver; the argument order is DAO,
        // dispatcher, API.
        return (DataResolver) ProvisionChecks.requireProvided(
                ReadLaterModule.INSTANCE.provideDataResolver(readLaterDao, dispatcher, readLaterApi));
    }
}
