package app.di2;

import app.article.ArticleDetailInteractor;
import article.ArticleDetailRepository;
import app.article.CommentsDataSource;

import inject.Injectable;
import inject.ProvisionChecks;

import app.paywall.PaywallRepository;

public abstract class AdRequestProvider implements Injectable {
    public static ArticleDetailInteractor createAdRequest(
            ArticleDetailRepository detailRepository,
            PaywallRepository paywallRepository,
            CommentsDataSource commentsDataSource) {
        // Despite the method name, this builds an ArticleDetailInteractor from the detail
        // repository, paywall repository and comments source.
        return (ArticleDetailInteractor) ProvisionChecks.requireProvided(
                AppModule.INSTANCE.provideArticleDetailInteractor(detailRepository, paywallRepository, commentsDataSource));
    }
}
