package app.di2;

import article.ArticleDetailRepository;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class AdRequestFactoryProvider implements Injectable {
    public static ArticleDetailRepository getAdRequestFactory() {
        // Despite the method name, this returns the ArticleDetailRepository from AppModule.
        return (ArticleDetailRepository) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideArticleDetailRepository());
    }
}
