package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import section.recommendation.ConfigLocalStorage;
import section.recommendation.ConfigRepository;

import app.network2.SectionRecommendationApi;

public abstract class GenericStoreProvider implements Injectable {
    public static ConfigRepository createGenericStore(
            DynamicConfigModule module,
            CoroutineDispatcher dispatcher,
            SectionRecommendationApi sectionRecommendationApi,
            ConfigLocalStorage configLocalStorage) {
        // Uses the DynamicConfigModule passed in; the local storage is the last argument, after
        // the dispatcher and the API.
        return (ConfigRepository) ProvisionChecks.requireProvided(
                module.provideConfigRepository(dispatcher, sectionRecommendationApi, configLocalStorage));
    }
}
