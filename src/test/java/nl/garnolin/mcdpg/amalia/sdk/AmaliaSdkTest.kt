package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.Module
import stubs.media.MediaStandIn
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class AmaliaSdkTest {

    private val koin get() = AmaliaKoinContext.instance

    @Before
    fun install() = AmaliaTestInstall.ensureInstalled()

    @Test
    fun installLoadsTheModulesAndTheFacadesReachTheHostObjects() = runBlocking {
        assertTrue(AmaliaSdk.isInstalled)
        // The host's objects come back out of the SDK's private Koin.
        koin.get<MCDPGPlatformMessageHandler>().onMessage(MCDPGPlatformMessage.PodcastBookmark.AddSuccess)
        assertEquals(MCDPGPlatformMessage.PodcastBookmark.AddSuccess, AmaliaTestInstall.messages.last())

        koin.get<MCDPGPushSubscriptionProvider>().subscribe(MCDPGPushSubscriptionNamespace.Video, MCDPGTagUrn("urn:tag:1"))
        assertEquals(MCDPGPushSubscriptionNamespace.Video to "urn:tag:1", AmaliaTestInstall.subscribed.last())

        AmaliaTestInstall.authResponse = MCDPGAuthProviderResponse.Success.Allowed
        val auth = koin.get<MCDPGAuthProvider>()
        assertSame(AmaliaTestInstall.authProvider, auth)
        assertEquals(MCDPGAuthProviderResponse.Success.Allowed, auth.requestPlaybackAuthorisation(MCDPGGameAuthContent("g1")))
        // Dependencies nobody passed in (persistence, util modules) were installed implicitly.
        val installed = koin.get<AmaliaModuleRegistry>().getModules().map { it::class.simpleName }
        assertTrue(installed.containsAll(listOf("AmaliaPersistenceModule", "AmaliaUtilKotlinModule", "AmaliaUtilPlatformModule")))
    }

    @Test
    fun aSecondInstallFails() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertThrows(AmaliaInstallationException::class.java) {
            AmaliaSdk.install(context, AmaliaTestInstall.settings, emptyList())
        }
    }

    @Test
    fun stringsFollowTheSettingsLocale() {
        assertEquals("Sluiten", koin.get<StringProvider>().getString(StringKey.Common.ContentDescription.Close))
        val french = AmaliaSdkSettings.Builder("news").apply { locale = "fr_BE" }.build()
        val provider = AmaliaStringProviderFactory().createFromSettings(french)
        assertEquals("Fermer", provider.getString(StringKey.Common.ContentDescription.Close))
        assertEquals("3 épisodes", provider(StringKey.Destination.Common.EpisodesCount.Plural(3)))
    }

    @Test
    fun startFetchesTheRemoteConfigAndKeepsOneDeviceId() = runBlocking {
        val store = koin.get<AmaliaConfigStore>()
        withTimeout(10_000) {
            while (!store.config.adTagRequiredPurposes.contains("11")) delay(50)
        }
        assertTrue(MediaStandIn.configRequests.contains("news"))
        assertEquals("https://mcworld.amalia.example", koin.get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient).baseUrl)

        val deviceId = koin.get<AmaliaDeviceIdProvider>().deviceId
        assertTrue(deviceId.isNotEmpty())
        assertEquals(deviceId, koin.get<AmaliaCache>().getString("amalia_uuid"))
    }

    @Test
    fun dependenciesAreInstalledFirstAndMissingOnesFail() {
        order.clear()
        val context = ApplicationProvider.getApplicationContext<Context>()
        AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(Top()), koin)
        assertEquals(listOf("Leaf", "Middle", "Top", "completed:Leaf", "completed:Middle", "completed:Top"), order)

        // A dependency that needs arguments must be passed in; listed later is fine.
        order.clear()
        AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(Broken(), NeedsArgument("x")), koin)
        assertEquals(listOf("Broken", "NeedsArgument"), order.filterNot { it.startsWith("completed") })

        assertThrows(AmaliaInstallationException::class.java) {
            AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(Broken()), koin)
        }
    }

}

private val order = mutableListOf<String>()

internal abstract class Recording(private val dependencies: Set<KClass<*>>) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<*>> = dependencies
    override fun provideKoinModules(): List<Module> = emptyList()
    override fun install(context: Context) {
        order.add(this::class.simpleName!!)
    }

    override fun onInstallationCompleted() {
        order.add("completed:" + this::class.simpleName)
    }
}

internal class Leaf : Recording(emptySet())
internal class Middle : Recording(setOf(Leaf::class))
internal class Top : Recording(setOf(Middle::class))
internal class NeedsArgument(@Suppress("unused") val value: String) : Recording(emptySet())
internal class Broken : Recording(setOf(NeedsArgument::class))
