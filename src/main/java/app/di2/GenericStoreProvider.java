/*
 * Builds the section ConfigRepository from a dispatcher, the SectionRecommendationApi and
 * ConfigLocalStorage.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import section.recommendation.ConfigLocalStorage;
import section.recommendation.ConfigRepository;

import app.network2.SectionRecommendationApi;

public abstract class GenericStoreProvider implements Factory {
    public static ConfigRepository createGenericStore(
            DynamicConfigModule module,
            CoroutineDispatcher dispatcher,
            SectionRecommendationApi sectionRecommendationApi,
            ConfigLocalStorage configLocalStorage) {
        // Unlike the INSTANCE-based providers, this calls the DynamicConfigModule passed in, so
        // the caller must supply a module instance; SessionProvider supplies the storage and
        // NoticeUseCaseProvider supplies the API.
        return (ConfigRepository) Preconditions.checkNotNullFromProvides(
                module.provideConfigRepository(dispatcher, sectionRecommendationApi, configLocalStorage));
    }
}
