/*
 * Supplies the article pager, its detail pages and the read-later login dialog by setting their
 * fields directly and by handing out a view-model factory. Each injection call builds its
 * collaborators anew from the app's static modules, the application's config store and the
 * application component. The only state this object keeps is the application reference. The
 * factory maps four view-model classes to providers that build a new instance on every request,
 * with all of their repositories working on Dispatchers.IO.
 */
package com.pritefen.article

import android.content.Context
import app.article.ArticleDetailEntryPoint
import app.article.ArticlePagerEntryPoint
import app.common.DeepLinkHandler
import app.di2.AppModule
import app.di2.GameModule
import app.di2.RecommendationModule
import app.di2.RecommendationServiceModule
import app.di2.VideoPlaylistModule
import app.article.recommendation.RecommendationViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import app.network.api.NetworkApi
import app.paywall.TemptationAppearanceProvider
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import app.ads.state.AdArticleViewModel
import app.game.GameViewModel
import app.video.VideoPlayListViewModel
import com.pritefen.bralavio.bralaVioViewModelFactories
import com.pritefen.db.AppDatabase
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.Dispatchers
import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment
import readlater.ReadLaterFragmentInjector
import readlater.ReadLaterInjectionHelper
import readlater.ReadLaterRepository

/**
 * The fragment component of MainActivity's article screens, written by hand in place of the one
 * Hilt generates: the pager has nothing to inject; each page gets its interactor (article, paywall
 * and comments), feedback, login session, read-later store and the activity as link handler; the
 * read-later login dialog a page opens gets the login session; the page's recommendations view model,
 * video playlist and game view models are made from the app/di2 recommendation, playlist and game modules.
 */
class ArticleFragmentComponent(context: Context) :
    FragmentComponent,
    GeneratedComponent,
    ArticlePagerEntryPoint,
    ArticleDetailEntryPoint,
    ReadLaterFragmentInjector,
    DefaultViewModelFactories.FragmentEntryPoint {

    /**
     * The cast throws a ClassCastException unless the application class is MainApplication, so
     * this component can only be built inside this app.
     */
    private val application = context.applicationContext as MainApplication

    override fun injectArticlePagerFragment(fragment: ArticlePagerFragment) = Unit

    override fun injectArticleDetailNativeFragment(fragment: ArticleDetailNativeFragment) {
        // The config store is fetched once and used both as the paywall repository's login source
        // and as the page's login session, so the two share one instance.
        val login = application.getConfigStore()
        val analytics = AppModule.provideAnalyticsDelegate()
        fragment.articleDetailInteractor = AppModule.provideArticleDetailInteractor(
            AppModule.provideArticleDetailRepository(),
            AppModule.providePaywallRepository(application, login, analytics, TemptationAppearanceProvider()),
            AppModule.provideCommentsDataSource(application),
        )
        // Taken from the application's component; the cast fails if that component is not a
        // MainApplicationComponent.
        fragment.feedbackService = (application.generatedComponent() as MainApplicationComponent).feedbackService
        fragment.loginSessionManager = login
        // Each page injection gets its own repository over the local read-later table and the
        // read-later network service, doing its work on IO.
        fragment.readLaterRepository = ReadLaterRepository(
            AppDatabase.getInstance(application).getReadLaterDao(), Dispatchers.IO, NetworkApi.getReadLaterService()
        )
        // This is null when the fragment has no activity yet or its activity is not a
        // DeepLinkHandler, and the page then has no link handler.
        fragment.deepLinkHandler = fragment.activity as? DeepLinkHandler
    }

    override fun injectFragment(fragment: ReadLaterRequestLoginFragment) =
        ReadLaterInjectionHelper.bindFragmentDependency(fragment, application.getConfigStore())

    /**
     * Each Provider runs its block on every get, so every request for one of these classes builds
     * a new view model together with new repositories.
     */
    override fun getHiltInternalFactoryFactory() = bralaVioViewModelFactories(
        application,
        mapOf(RecommendationViewModel::class.java to Provider<ViewModel> {
            RecommendationViewModel(
                RecommendationModule.provideRecommendationUseCase(RecommendationModule.provideRecommendationRepository(Dispatchers.IO)),
                RecommendationServiceModule.provideRecommendationRequestBuilder(
                    application, Dispatchers.IO, AppModule.provideConfigResolver(), application.getConfigStore()
                ),
                AppModule.provideFeatureToggleSupport(),
            )
        }, AdArticleViewModel::class.java to Provider<ViewModel> {
            // The ad view model's config source comes from the application component, which is the
            // same source the app-wide ad setup uses.
            AdArticleViewModel((application.generatedComponent() as MainApplicationComponent).adConfigSource)
        }, VideoPlayListViewModel::class.java to Provider<ViewModel> {
            VideoPlayListViewModel(VideoPlaylistModule.provideVideoPlayListUseCase(
                VideoPlaylistModule.provideVideoPlaylistRepository(Dispatchers.IO), VideoPlaylistModule.providePlaylistVideoMapper()
            ))
        }, GameViewModel::class.java to Provider<ViewModel> {
            GameViewModel(GameModule.provideGameRepository(Dispatchers.IO, GameModule.provideGameApi(NetworkApi)))
        })
    )
}
