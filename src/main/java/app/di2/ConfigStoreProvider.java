/*
 * Turns the RecommendationRepository into a RecommendationUseCase through the recommendation
 * module, so the repository from ConfigRepositoryProvider must be provided first; a null result
 * throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.article.recommendation.RecommendationRepository;
import app.article.recommendation.RecommendationUseCase;

public abstract class ConfigStoreProvider implements Factory {
    public static RecommendationUseCase createConfigStore(RecommendationRepository repository) {
        return (RecommendationUseCase) Preconditions.checkNotNullFromProvides(
                RecommendationModule.INSTANCE.provideRecommendationUseCase(repository));
    }
}
