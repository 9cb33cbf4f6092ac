/*
 * Builds the RegionRepository from a coroutine dispatcher and the ArticleDao through the region
 * module; BannerConfigProvider later derives banner targeting from this repository, and a null
 * result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.region.RegionRepository;

import app.storage.ArticleDao;

public abstract class LocalStoreProvider implements Factory {
    public static RegionRepository createLocalStore(CoroutineDispatcher dispatcher, ArticleDao localDao) {
        return (RegionRepository) Preconditions.checkNotNullFromProvides(
                RegionModule.INSTANCE.provideRegionRepository(dispatcher, localDao));
    }
}
