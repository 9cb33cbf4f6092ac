package nl.garnolin.mcdpg.amalia.sdk

import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.one.time.AmaliaOneTimeModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import stubs.StandIns
import stubs.media.MediaStandIn

/**
 * Installs the SDK once per test JVM (it can only be installed once per process), with the host
 * objects the app hands in recorded here.
 */
internal object AmaliaTestInstall {
    val settings: AmaliaSdkSettings = AmaliaSdkSettings.Builder("news").apply { locale = "nl_NL" }.build()

    val messages = CopyOnWriteArrayList<MCDPGPlatformMessage>()
    val subscribed = CopyOnWriteArrayList<Pair<MCDPGPushSubscriptionNamespace, String>>()
    val authRequests = CopyOnWriteArrayList<MCDPGAuthContent>()
    var authResponse: MCDPGAuthProviderResponse = MCDPGAuthProviderResponse.Success.Allowed

    val messageHandler = object : MCDPGPlatformMessageHandler {
        override fun onMessage(message: MCDPGPlatformMessage) {
            messages.add(message)
        }
    }

    val pushProvider = object : MCDPGPushSubscriptionProvider {
        override suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
            subscribed.add(namespace to urn.urn)
            return MCDPGPushSubscriptionResult.Success(Unit)
        }

        override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
            subscribed.removeAll { it.second == urn.urn }
            return MCDPGPushSubscriptionResult.Success(Unit)
        }

        override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
            flowOf(MCDPGPushSubscriptionResult.Success(subscribed.any { it.second == urn.urn }))
    }

    val authProvider = object : MCDPGAuthProvider {
        override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {
            authRequests.add(content)
            return authResponse
        }

        override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = authResponse
        override fun getAuthChangesFlow(): Flow<Unit> = emptyFlow()
        override suspend fun getLiveSportAuthView(content: MCDPGLiveSportAuthContent): View? = null
    }

    private val theme = MCDPGTheme(
        colors = MCDPGTheme.Colors(
            brandPrimary = AmaliaModuleSettingsColor.Literal(0xFFD10A10),
            brandSecondary = AmaliaModuleSettingsColor.Literal(0xFF0052A3),
            onBrandPrimary = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            onBrandSecondary = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            text = MCDPGTheme.Colors.Themed(
                dark = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                light = AmaliaModuleSettingsColor.Literal(0xFF000000),
            ),
        ),
        fonts = MCDPGTheme.Fonts(AmaliaModuleSettingsFont.Family(emptyList()), AmaliaModuleSettingsFont.Family(emptyList())),
        icons = MCDPGTheme.Icons(premium = 0),
    )

    /**
     * The modules the host's setup hands over for this part: the ones it builds with its own
     * objects, the implicit BFF client of MCDPGSetup, and (last) the internal modules that the
     * audio, video and games modules pull in as their dependencies.
     */
    fun modules() = listOf(
        AmaliaNetworkModule(),
        AmaliaMonitoringModule(crashlytics = { null }),
        AmaliaThemeModule(theme),
        AmaliaAuthCoreModule(authProvider),
        AmaliaMessagingModule(messageHandler),
        AmaliaPushProviderModule(pushProvider),
        AmaliaOverlayModule,
        AmaliaMediaDataModule,
        AmaliaMediaFavouritesModule,
        AmaliaCommonViewModule,
        AmaliaBffNetworkClientModule,
        AmaliaCommonDataModule,
        AmaliaOneTimeModule,
        AmaliaTrackingModule,
    )

    @Synchronized
    fun ensureInstalled() {
        if (AmaliaSdk.isInstalled) return
        StandIns.start()
        MediaStandIn.register()
        AmaliaSdk.install(ApplicationProvider.getApplicationContext(), settings, modules())
    }
}
