package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

import readlater.ReadLaterApi;

public abstract class CacheStoreProvider implements Injectable {
    public static ReadLaterApi createCacheStore(NetworkApi networkApi) {
        // Despite the method name, this returns the ReadLaterApi built over networkApi.
        return (ReadLaterApi) ProvisionChecks.requireProvided(ReadLaterModule.INSTANCE.provideReadLaterApi(networkApi));
    }
}
