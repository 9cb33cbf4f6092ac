/*
 * Builds the article recommendation chain: a repository on the given dispatcher and a use case on
 * top of it. Separately, it builds a request builder that needs the context, the dynamic config
 * resolver and the login session.
 */
package app.di2

import android.content.Context
import app.article.recommendation.RecommendationRepository
import app.article.recommendation.RecommendationRepositoryImpl
import app.article.recommendation.RecommendationRequestBuilder
import app.article.recommendation.RecommendationRequestBuilder2
import app.article.recommendation.RecommendationUseCase
import app.auth.session.LoginSessionManager
import com.pritefen.dynamicconfig.ConfigResolver
import kotlinx.coroutines.CoroutineDispatcher

/** Bindings of the article recommendations. */
object RecommendationModule {
    /**
     * Unlike the other repositories in these modules, this one is built from a dispatcher alone,
     * with no API.
     */
    fun provideRecommendationRepository(dispatcher: CoroutineDispatcher): RecommendationRepository =
        RecommendationRepositoryImpl(dispatcher)

    fun provideRecommendationUseCase(repository: RecommendationRepository): RecommendationUseCase =
        RecommendationUseCase(repository)
}

/** Bindings of the recommendation requests. */
object RecommendationServiceModule {
    /**
     * Callers get RecommendationRequestBuilder2 behind the RecommendationRequestBuilder type; its
     * inputs are the same as ConfigServiceImpl's.
     */
    fun provideRecommendationRequestBuilder(
        context: Context,
        dispatcher: CoroutineDispatcher,
        configResolver: ConfigResolver,
        loginSessionManager: LoginSessionManager,
    ): RecommendationRequestBuilder = RecommendationRequestBuilder2(context, dispatcher, configResolver, loginSessionManager)
}
