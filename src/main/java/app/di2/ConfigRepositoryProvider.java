package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import app.article.recommendation.RecommendationRepository;

public abstract class ConfigRepositoryProvider implements Injectable {
    public static RecommendationRepository createConfigRepository(CoroutineDispatcher dispatcher) {
        // Despite the method name, this returns a RecommendationRepository that runs on the given
        // dispatcher.
        return (RecommendationRepository) ProvisionChecks.requireProvided(
                RecommendationModule.INSTANCE.provideRecommendationRepository(dispatcher));
    }
}
