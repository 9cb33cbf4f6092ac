/*
 * Assembles the ArticleDetailInteractor from the article detail repository, the paywall repository
 * and the comments data source through the app module.
 */
package app.di2;

import app.article.ArticleDetailInteractor;
import article.ArticleDetailRepository;
import app.article.CommentsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.paywall.PaywallRepository;

public abstract class AdRequestProvider implements Factory {
    public static ArticleDetailInteractor createAdRequest(
            ArticleDetailRepository detailRepository,
            PaywallRepository paywallRepository,
            CommentsDataSource commentsDataSource) {
        // Other providers in this package build all three inputs, so those must be created first;
        // the result is null-checked.
        return (ArticleDetailInteractor) Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideArticleDetailInteractor(detailRepository, paywallRepository, commentsDataSource));
    }
}
