package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.article.recommendation.RecommendationRepository;
import app.article.recommendation.RecommendationUseCase;

public abstract class ConfigStoreProvider implements Injectable {
    public static RecommendationUseCase createConfigStore(RecommendationRepository repository) {
        // Despite the method name, this returns a RecommendationUseCase wrapping the repository.
        return (RecommendationUseCase) ProvisionChecks.requireProvided(
                RecommendationModule.INSTANCE.provideRecommendationUseCase(repository));
    }
}
