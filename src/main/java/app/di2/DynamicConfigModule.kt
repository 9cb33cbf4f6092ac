/*
 * Factory functions for the section-recommendation, live-blog and game layers. Each API comes from
 * the shared NetworkApi, and each repository wraps that API together with a coroutine dispatcher.
 * The API provider must run before the repository factory that takes its result. The repository
 * and service factories construct a new object on every call.
 */
package app.di2

import android.content.Context
import app.auth.session.LoginSessionManager
import app.game.GameRepository
import app.game.GameRepositoryImpl
import app.network.api.NetworkApi
import app.network2.GameApi
import app.network2.SectionRecommendationApi
import app.network2.SelriTiaApi
import app.selritia.SelriTiaRepository
import app.selritia.SelriTiaRepositoryImpl
import com.pritefen.dynamicconfig.ConfigResolver
import kotlinx.coroutines.CoroutineDispatcher
import section.recommendation.ConfigLocalStorage
import section.recommendation.ConfigRepository
import section.recommendation.ConfigRepositoryImpl
import section.recommendation.ConfigService2
import section.recommendation.ConfigServiceImpl

/** Bindings of the section recommendations that the dynamic config asks for. */
object DynamicConfigModule {
    @JvmName("provideSectionRecommendationApi")
    internal fun provideSectionRecommendationApi(networkApi: NetworkApi): SectionRecommendationApi =
        networkApi.getSectionRecommendationService()

    /**
     * The parameter order differs from the constructor's: ConfigRepositoryImpl takes the
     * dispatcher second.
     */
    fun provideConfigRepository(
        dispatcher: CoroutineDispatcher,
        sectionRecommendationApi: SectionRecommendationApi,
        configLocalStorage: ConfigLocalStorage,
    ): ConfigRepository = ConfigRepositoryImpl(sectionRecommendationApi, dispatcher, configLocalStorage)

    /**
     * The same four inputs (context, dispatcher, config resolver and login session) also build the
     * recommendation request builder in RecommendationModule.
     */
    fun provideConfigService(
        context: Context,
        dispatcher: CoroutineDispatcher,
        configResolver: ConfigResolver,
        loginSessionManager: LoginSessionManager,
    ): ConfigService2 = ConfigServiceImpl(context, dispatcher, configResolver, loginSessionManager)
}

/** Bindings of the live blogs. */
object SelriTiaModule {
    @JvmName("provideSelriTiaApi")
    internal fun provideSelriTiaApi(networkApi: NetworkApi): SelriTiaApi = networkApi.getSelriTiaService()

    /**
     * The repository receives the dispatcher first and the API second.
     */
    fun provideSelriTiaRepository(dispatcher: CoroutineDispatcher, selriTiaApi: SelriTiaApi): SelriTiaRepository =
        SelriTiaRepositoryImpl(dispatcher, selriTiaApi)
}

/** Bindings of the games. */
object GameModule {
    @JvmName("provideGameApi")
    internal fun provideGameApi(networkApi: NetworkApi): GameApi = networkApi.getGameService()

    fun provideGameRepository(dispatcher: CoroutineDispatcher, gameApi: GameApi): GameRepository =
        GameRepositoryImpl(dispatcher, gameApi)
}
