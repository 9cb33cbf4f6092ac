/*
 * Builds the media SDK's settings and module list and installs them in one pass. install reads the
 * login session and environment and creates the objects several modules share: the deep link
 * handler, the push provider and the auth provider. It lists the fixed modules with the app's
 * theme values, appends what the subclass gives for car and destinations, then hands everything to
 * AmaliaSdk.install and adds the tracking observer. The companion holds the brand, colours,
 * miniplayer theme and the flow that carries the SDK's fullscreen audio requests out to the main
 * screen.
 */
package com.pritefen.mcdpg

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.AmaliaTrackingObserver
import app.deeplink.DeepLinkHandler
import app.di2.AppModule
import app.games.DeeplinkHandler
import app.games.GameLinkRouter
import app.main.AdTrackingProvider
import app.main.TagPushSubscriptionProvider
import app.main.defaultFont
import app.main.fontFamily
import app.main.primaryColor
import app.main.secondaryColor
import app.snackbar.SnackbarNotifier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import nl.garnolin.mcdpg.amalia.audio.article.ui.AmaliaAudioArticleUiModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueueFeature
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerIcons
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerTypography
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.recommendations.AmaliaVideoRecommendationsModule
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsTheme
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import tagpush.TagPushNamespaceMapper
import tagpush.TagPushRepositoryImpl
import tagpush.TagPushUseCase

/**
 * Installs the media SDK at the program's start (MainApplication calls [install]): the host's
 * settings, the SDK's modules with the host's objects (login and paywall for playback auth,
 * snackbars for messages, the privacy gate's consent for video ads), then the car and destination
 * modules the app's setup provides.
 */
abstract class BaseMCDPGSetup {

    /**
     * The subclass's car modules, appended after the fixed ones.
     */
    abstract fun provideAmaliaCarModules(): List<AmaliaModule>

    /**
     * The subclass's destination modules, appended last. install passes them its brand, the login
     * session's sub2 read as user id at call time, the shared game deep link handler and every
     * flag set to true.
     */
    abstract fun provideAmaliaDestinationModules(
        context: Context,
        brand: String,
        userIdProvider: () -> String?,
        gameDeeplinkProvider: DeeplinkHandler,
        isGamesDestinationFeedbackEnabled: Boolean,
        isGamesPushSubscriptionEnabled: Boolean,
        isVideoFeedbackEnabled: Boolean
    ): List<AmaliaModule>

    /**
     * Each call creates new module instances and adds another tracking observer to the process
     * lifecycle.
     */
    fun install(application: MainApplication) {
        // Read once, but the tracking provider and the user id lambda below keep this object and
        // query it whenever the SDK asks, so later login changes reach the SDK.
        val loginSession = application.getConfigStore()
        // The builder takes BRAND; locale and the tracking settings are set on it before build
        // fixes them.
        val settings = AmaliaSdkSettings.Builder(BRAND).apply {
            locale = "nl_NL"
            // A bound reference to isLoggedIn, not the value it has at install.
            tracking = AmaliaSdkSettings.TrackingSettings(isLoggedInProvider = loginSession::isLoggedIn)
        }.build()
        // The when has no else, so every environment the resolver can return must be mapped here;
        // the same value serves both API and ads below.
        val environment = when (EnvironmentResolver.getEnvironment()) {
            EnvironmentResolver.Environment.Prod -> AmaliaEnvironment.Production
            EnvironmentResolver.Environment.Acc -> AmaliaEnvironment.Acceptance
        }
        // The app's one auth provider: the main screen shows the paywalls the SDK's checks publish on it.
        val authProvider = (application.generatedComponent() as MainApplicationComponent).temptationAuthProvider
        // One handler, built on the main and IO dispatchers over the app's DeepLinkHandler, is
        // shared: the game player gets it inside a GameLinkRouter, and the destination modules get
        // it directly as gameDeeplinkProvider.
        val deeplinkHandler = DeeplinkHandler(Dispatchers.Main, Dispatchers.IO, DeepLinkHandler(application))
        // Tag push subscriptions run through the use case over the Room tag push DAO; getInstance
        // builds the process-wide AppDatabase if none exists yet.
        val pushProvider = TagPushSubscriptionProvider(
            TagPushUseCase(
                TagPushRepositoryImpl(AppDatabase.getInstance(application).getTagPushCategoryDao(), application),
                TagPushNamespaceMapper(),
                AppModule.providePushPermissionManager(application),
            )
        )
        // Fixed SDK modules come first, then the car and destination modules, joined with plus
        // into one list. MCDPGPrivacyHandler serves video data and its Game object serves the game
        // player, so both read the same consent.
        val modules = listOf(
            AmaliaNetworkModule(apiEnvironment = environment, adsEnvironment = environment),
            AmaliaMonitoringModule(crashlytics = { FirebaseCrashlytics.getInstance() }),
            AmaliaThemeModule(
                MCDPGTheme(
                    colors = MCDPGTheme.Colors(
                        brandPrimary = primaryColor,
                        brandSecondary = secondaryColor,
                        onBrandPrimary = WHITE,
                        onBrandSecondary = WHITE,
                        text = MCDPGTheme.Colors.Themed(dark = WHITE, light = BLACK),
                    ),
                    fonts = MCDPGTheme.Fonts(title = fontFamily, body = defaultFont),
                    icons = MCDPGTheme.Icons(premium = R.drawable.mcdpg_ic_premium),
                )
            ),
            AmaliaAuthCoreModule(authProvider),
            AmaliaMessagingModule(SnackbarNotifier.getInstance()),
            AmaliaPushProviderModule(pushProvider),
            AmaliaPlayerCoreModule(),
            AmaliaPlayerAudioModule(createSessionActivityIntent = ::sessionActivityIntent),
            AmaliaAudioPlaybackModule(
                premiumMessageBackground = primaryColor,
                premiumMessageForeground = WHITE,
                showFullscreenAudioPlayer = { fullscreenAudioPlayerRequests.tryEmit(Unit) },
                hasSeriesPage = true,
            ),
            AmaliaAudioQueueModule { setOf(MCDPGAudioQueueFeature.AutoPlayNext) },
            AmaliaAudioArticleUiModule,
            AmaliaMiniplayerUiModule(miniplayerTheme),
            AmaliaPodcastUiModule(),
            AmaliaPodcastBookmarkModule(),
            AmaliaPlayerVideoModule,
            AmaliaVideoDataModule(MCDPGPrivacyHandler),
            AmaliaVideoUiModule(),
            AmaliaVideoRecommendationsModule(
                MCDPGVideoRecommendationsTheme(
                    colors = MCDPGVideoRecommendationsTheme.Colors(primary = primaryColor, onPrimary = WHITE),
                    fonts = MCDPGVideoRecommendationsTheme.Fonts(primaryFont = fontFamily, secondaryFont = defaultFont),
                )
            ),
            AmaliaGameDataModule(gameApiToken = "GAME_API_TOKEN_PLACEHOLDER"),
            AmaliaGamePlayerModule(
                linkRouter = GameLinkRouter(deeplinkHandler),
                privacyHandler = MCDPGPrivacyHandler.Game,
                adPropertiesProvider = AdTrackingProvider::invoke,
            ),
            AmaliaGameOverlayModule(),
            AmaliaOverlayModule,
            AmaliaCommonComposeModule,
            AmaliaCommonViewModule,
            AmaliaMediaDataModule,
            AmaliaMediaFavouritesModule,
        ) + provideAmaliaCarModules() + provideAmaliaDestinationModules(
            context = application,
            brand = BRAND,
            userIdProvider = { loginSession.sub2 },
            gameDeeplinkProvider = deeplinkHandler,
            isGamesDestinationFeedbackEnabled = true,
            isGamesPushSubscriptionEnabled = true,
            isVideoFeedbackEnabled = true,
        )
        // The SDK receives the settings and the complete module list in this one call.
        AmaliaSdk.install(application, settings, modules)
        // The SDK's analytics go to Analytics2 for the life of the process.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AmaliaTrackingObserver())
    }

    /**
     * The audio module's intent for its session activity: the app's launch intent, or, when the
     * package manager has none, a MAIN intent limited to this package.
     */
    private fun sessionActivityIntent(context: Context): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)

    /**
     * These values are shared by every call of install and by every subclass.
     */
    companion object {
        // Passed both to the settings builder and to the destination modules.
        const val BRAND = "news"
        // Shared, with BLACK, by the theme, audio, recommendations and miniplayer settings.
        private val WHITE = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF)
        private val BLACK = AmaliaModuleSettingsColor.Literal(0xFF000000)

        // Built once with the companion, so its progress colour is the value primaryColor has at
        // that time.
        private val miniplayerTheme = MCDPGMiniplayerThemeData(
            dimens = MCDPGMiniplayerDimens(miniplayerCornerRadiusDp = 8f, artworkCornerRadiusDp = 4f),
            colors = MCDPGMiniplayerColors(
                progressIndicator = primaryColor,
                progressIndicatorTrack = AmaliaModuleSettingsColor.Literal(0x80FFFFFF),
                playerBackground = BLACK,
                mediaItemTitle = WHITE,
                icons = WHITE,
            ),
            icons = MCDPGMiniplayerIcons(
                play = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_freemium_play),
                pause = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_freemium_pause),
                stop = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_generic_stop),
                close = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_freemium_close),
            ),
            typography = MCDPGMiniplayerTypography(speedFontWeight = AmaliaModuleSettingsFontWeight(700)),
        )

        // Only the audio playback module's callback emits here, with tryEmit, which never
        // suspends. The single slot drops the oldest request, and because there is no replay, a
        // request made while nothing collects is lost.
        private val fullscreenAudioPlayerRequests =
            MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        /**
         * Emits each time the SDK asks for the fullscreen audio player (the now-playing page);
         * the main screen opens it with its MCDPGCurrentAudioPageController.
         */
        val fullscreenAudioPlayerRequest: SharedFlow<Unit> = fullscreenAudioPlayerRequests
    }
}
