package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import app.region.RegionRepository;

import app.storage.ArticleDao;

public abstract class LocalStoreProvider implements Injectable {
    public static RegionRepository createLocalStore(CoroutineDispatcher dispatcher, ArticleDao localDao) {
        // Despite the method name, this returns a RegionRepository backed by the ArticleDao and
        // dispatcher.
        return (RegionRepository) ProvisionChecks.requireProvided(
                RegionModule.INSTANCE.provideRegionRepository(dispatcher, localDao));
    }
}
