package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.auth.session.LoginSessionManager
import app.auth.session.StartupTasks
import app.deeplink.DeepLinkHandler
import app.elvetor.PushPermissionManager
import app.games.DeeplinkHandler
import app.main.TemptationAuthProvider
import app.paywall.PaywallRepository
import app.paywall.TemptationAppearanceProvider
import app.paywall.TemptationManager
import app.preferences.SharedPreferencesProvider
import app.remoteconfig.FeatureToggleSupport
import app.remoteconfig.RemoteConfigStore
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pritefen.MainApplication
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.ConfigResolver
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.paywall.TemptationAnalyticsDelegateImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import popup.PopupPreferences

/** The app-wide bindings (Hilt module of the singleton component). */
object AppModule {
    fun provideAppDatabase(context: Context): AppDatabase = AppDatabase.getInstance(context)

    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideFeatureToggleSupport(): FeatureToggleSupport = RemoteConfigStore

    fun provideConfigResolver(): ConfigResolver = DynamicConfigUtils

    fun provideSharedPreferences(context: Context): SharedPreferences =
        SharedPreferencesProvider.getPreferences(context)

    fun provideLoginSessionManager(context: Context): LoginSessionManager =
        (context.applicationContext as MainApplication).getConfigStore()

    fun provideDeepLinkHandler(context: Context): DeepLinkHandler = DeepLinkHandler(context)

    fun provideGamesDeeplinkHandler(deepLinkHandler: DeepLinkHandler): DeeplinkHandler =
        DeeplinkHandler(Dispatchers.Main, Dispatchers.IO, deepLinkHandler)

    fun provideAnalyticsDelegate(): AnalyticsDelegate = TemptationAnalyticsDelegateImpl()

    fun providePaywallRepository(
        context: Context,
        loginSessionManager: LoginSessionManager,
        analyticsDelegate: AnalyticsDelegate,
        appearanceProvider: TemptationAppearanceProvider,
    ): PaywallRepository = PaywallRepository(context, loginSessionManager, analyticsDelegate, appearanceProvider)

    fun provideTemptationManager(
        loginSessionManager: LoginSessionManager,
        analyticsDelegate: AnalyticsDelegate,
        appearanceProvider: TemptationAppearanceProvider,
    ): TemptationManager = TemptationManager(loginSessionManager, analyticsDelegate, appearanceProvider)

    fun provideTemptationAuthProvider(
        paywallRepository: PaywallRepository,
        loginSessionManager: LoginSessionManager,
    ): TemptationAuthProvider = TemptationAuthProvider(paywallRepository, loginSessionManager)

    fun providePushPermissionManager(context: Context): PushPermissionManager = PushPermissionManager(context)

    fun providePopupPreferences(context: Context): PopupPreferences = PopupPreferences(context)

    fun provideStartupTasks(context: Context): StartupTasks = StartupTasks(context)
}
