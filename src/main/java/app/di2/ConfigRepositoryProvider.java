/*
 * Builds the RecommendationRepository from a coroutine dispatcher alone through the recommendation
 * module; ConfigStoreProvider then wraps that repository into the RecommendationUseCase, and a
 * null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.article.recommendation.RecommendationRepository;

public abstract class ConfigRepositoryProvider implements Factory {
    public static RecommendationRepository createConfigRepository(CoroutineDispatcher dispatcher) {
        return (RecommendationRepository) Preconditions.checkNotNullFromProvides(
                RecommendationModule.INSTANCE.provideRecommendationRepository(dispatcher));
    }
}
