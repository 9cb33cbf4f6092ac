/*
 * Provides app-wide dependencies. Most wrap a constructor. Others hand out objects that already
 * exist, such as RemoteConfigStore, DynamicConfigUtils, NetworkApi, or things MainApplication
 * holds. The paywall repository, temptation manager and auth provider are built from shared
 * collaborators: the login session manager, analytics delegate and appearance provider. Several
 * providers take the application context from any Context they receive.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.article.ArticleDetailInteractor
import app.article.CommentsDataSource
import app.article.CommentsRepository
import app.auth.session.LoginSessionManager
import app.auth.session.StartupTasks
import app.deeplink.DeepLinkHandler
import app.elvetor.PushPermissionManager
import app.feedback.usabilla.UsabillaManager
import app.games.DeeplinkHandler
import app.main.TemptationAuthProvider
import app.paywall.PaywallRepository
import app.paywall.TemptationAppearanceProvider
import app.paywall.TemptationManager
import app.preferences.SharedPreferencesProvider
import app.remoteconfig.FeatureToggleSupport
import app.remoteconfig.RemoteConfigStore
import app.network.api.NetworkApi
import app.theme.DarkModeHandler
import article.ArticleDetailRepository
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.ConfigResolver
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.paywall.TemptationAnalyticsDelegateImpl
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import kotlinx.coroutines.Dispatchers
import popup.PopupPreferences

/** The app-wide bindings (Hilt module of the singleton component). */
object AppModule {
    /**
     * Uses the database's own getInstance rather than building an instance here.
     */
    fun provideAppDatabase(context: Context): AppDatabase = AppDatabase.getInstance(context)

    /**
     * Every injected CoroutineDispatcher is IO, so consumers' blocking work runs off the main
     * thread.
     */
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Kotlin objects are bound directly, so these bindings return the object itself rather than a
     * new instance.
     */
    fun provideFeatureToggleSupport(): FeatureToggleSupport = RemoteConfigStore

    fun provideConfigResolver(): ConfigResolver = DynamicConfigUtils

    fun provideSharedPreferences(context: Context): SharedPreferences =
        SharedPreferencesProvider.getPreferences(context)

    /**
     * Requires the application to be MainApplication; any other Application class makes the cast
     * throw. The config store it holds serves as the login session manager.
     */
    fun provideLoginSessionManager(context: Context): LoginSessionManager =
        (context.applicationContext as MainApplication).getConfigStore()

    fun provideDeepLinkHandler(context: Context): DeepLinkHandler = DeepLinkHandler(context)

    /**
     * The games DeeplinkHandler wraps the app's DeepLinkHandler; the two names differ only by
     * case. It is given Main and IO explicitly rather than the injected dispatcher.
     */
    fun provideGamesDeeplinkHandler(deepLinkHandler: DeepLinkHandler): DeeplinkHandler =
        DeeplinkHandler(Dispatchers.Main, Dispatchers.IO, deepLinkHandler)

    fun provideAnalyticsDelegate(): AnalyticsDelegate = TemptationAnalyticsDelegateImpl()

    fun providePaywallRepository(
        context: Context,
        loginSessionManager: LoginSessionManager,
        analyticsDelegate: AnalyticsDelegate,
        appearanceProvider: TemptationAppearanceProvider,
    ): PaywallRepository = PaywallRepository(context, loginSessionManager, analyticsDelegate, appearanceProvider)

    fun provideArticleDetailRepository(): ArticleDetailRepository = ArticleDetailRepository()

    fun provideCommentsDataSource(context: Context): CommentsDataSource = CommentsRepository(context)

    /**
     * The order changes between parameters and constructor: the interactor takes the paywall
     * repository first.
     */
    fun provideArticleDetailInteractor(
        detailRepository: ArticleDetailRepository,
        paywallRepository: PaywallRepository,
        commentsDataSource: CommentsDataSource,
    ): ArticleDetailInteractor = ArticleDetailInteractor(paywallRepository, detailRepository, commentsDataSource)

    /**
     * Built from the same collaborators as PaywallRepository, without the context.
     */
    fun provideTemptationManager(
        loginSessionManager: LoginSessionManager,
        analyticsDelegate: AnalyticsDelegate,
        appearanceProvider: TemptationAppearanceProvider,
    ): TemptationManager = TemptationManager(loginSessionManager, analyticsDelegate, appearanceProvider)

    fun provideTemptationAuthProvider(
        paywallRepository: PaywallRepository,
        loginSessionManager: LoginSessionManager,
    ): TemptationAuthProvider = TemptationAuthProvider(paywallRepository, loginSessionManager)

    /** The process's one manager (a singleton binding): a request any screen makes reaches the main screen. */
    fun providePushPermissionManager(context: Context): PushPermissionManager =
        ((context.applicationContext as MainApplication).generatedComponent() as MainApplicationComponent).pushPermissionManager

    fun providePopupPreferences(context: Context): PopupPreferences = PopupPreferences(context)

    fun provideStartupTasks(context: Context): StartupTasks = StartupTasks(context)

    @JvmName("provideNetworkApi")
    internal fun provideNetworkApi(): NetworkApi = NetworkApi

    fun provideDarkModeHandler(): DarkModeHandler = DarkModeHandler()

    /** The paywall SDK as the paywall screen sets it up (one instance per process). */
    fun provideTemptation(context: Context, analyticsDelegate: AnalyticsDelegate): Temptation = Temptation.getInstance(
        TemptationInitBundle(
            context.applicationContext as Application,
            "https://temptationmobileservice.api.mediagroup.example",
            _apiKey = "DEFAULT_TENANT_KEY_PLACEHOLDER",
        ),
        analyticsDelegate = analyticsDelegate,
    )

    /**
     * Takes the paywall SDK instance, so provideTemptation must run first.
     */
    fun provideUsabillaManager(context: Context, temptation: Temptation): UsabillaManager = UsabillaManager(context, temptation)

    /** Needs the media SDK installed (its Koin graph). */
    fun provideAudioLauncher(): MCDPGAudioLauncher = MCDPGAudioLauncher.create()
}
