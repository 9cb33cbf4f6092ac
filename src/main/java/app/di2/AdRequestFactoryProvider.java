/*
 * Supplies the ArticleDetailRepository from the app module singleton, which takes no arguments; a
 * null result throws rather than being injected.
 */
package app.di2;

import article.ArticleDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdRequestFactoryProvider implements Factory {
    public static ArticleDetailRepository getAdRequestFactory() {
        return (ArticleDetailRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideArticleDetailRepository());
    }
}
