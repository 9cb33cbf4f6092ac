/*
 * Checks the media SDK's installation as the app's start performs it: the settings and host
 * objects bound in its Koin, and the installed modules, including implicit dependencies. It also
 * checks that a second install is refused, that strings follow the locale, that the remote config
 * is fetched and that the device id is persisted. The last test drives AmaliaModuleInstaller
 * directly with small Recording modules, which append to the file-level order list. That list
 * shows the install order and then the completion callbacks.
 */
package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import app.main.TagPushSubscriptionProvider
import app.main.TemptationAuthProvider
import app.snackbar.SnackbarNotifier
import com.pritefen.mcdpg.BaseMCDPGSetup
import androidx.test.core.app.ApplicationProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.Module
import stubs.media.MediaStandIn
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class AmaliaSdkTest {

    /**
     * A getter, not a stored value, so each access reads the Koin of the current test's
     * application; the runner replaces that Koin between tests.
     */
    private val koin get() = AmaliaKoinContext.instance

    @Test
    fun theAppsStartInstallsTheSdkWithTheHostsObjects() {
        // The test installs nothing itself: the application the runner creates has already
        // installed the SDK before the test body runs.
        assertTrue(AmaliaSdk.isInstalled)
        assertEquals(BaseMCDPGSetup.BRAND, koin.get<AmaliaSdkSettings>().brand)
        // Messages become the app's snackbars, playback auth goes through the login and paywall,
        // push subscriptions through the tag-push API.
        assertSame(SnackbarNotifier.getInstance(), koin.get<MCDPGPlatformMessageHandler>())
        assertTrue(koin.get<MCDPGAuthProvider>() is TemptationAuthProvider)
        assertTrue(koin.get<MCDPGPushSubscriptionProvider>() is TagPushSubscriptionProvider)
        // Dependencies nobody passed in (persistence, util modules) were installed implicitly, and
        // the car and destination modules of the app's setup are in.
        val installed = koin.get<AmaliaModuleRegistry>().getModules().map { it::class.simpleName }
        // Compares simple class names, so any instance of those classes counts; containsAll allows
        // further modules besides these four.
        assertTrue(installed.containsAll(listOf("AmaliaPersistenceModule", "AmaliaUtilKotlinModule", "AmaliaCarUiModule", "AmaliaDestinationPodcastUiModule")))
    }

    @Test
    fun aSecondInstallFails() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertThrows(AmaliaInstallationException::class.java) {
            // The app's start already installed the SDK, so this install throws even with an empty
            // module list.
            AmaliaSdk.install(context, AmaliaSdkSettings.Builder(BaseMCDPGSetup.BRAND).build(), emptyList())
        }
    }

    @Test
    fun stringsFollowTheSettingsLocale() {
        assertEquals("Sluiten", koin.get<StringProvider>().getString(StringKey.Common.ContentDescription.Close))
        // A provider made from its own settings, so the installed SDK's provider and its locale
        // are left as they are.
        val french = AmaliaSdkSettings.Builder("news").apply { locale = "fr_BE" }.build()
        val provider = AmaliaStringProviderFactory().createFromSettings(french)
        assertEquals("Fermer", provider.getString(StringKey.Common.ContentDescription.Close))
        // provider(...) is the invoke form of getString; Plural(3) selects the plural text and
        // fills in the count 3.
        assertEquals("3 épisodes", provider(StringKey.Destination.Common.EpisodesCount.Plural(3)))
    }

    @Test
    fun startFetchesTheRemoteConfigAndKeepsOneDeviceId() = runBlocking {
        val store = koin.get<AmaliaConfigStore>()
        // Polls every 50 ms for at most 10 seconds, about 200 checks, until the fetched config has
        // arrived. Otherwise withTimeout throws and fails the test.
        withTimeout(10_000) {
            while (!store.config.adTagRequiredPurposes.contains("11")) delay(50)
        }
        assertTrue(MediaStandIn.configRequests.contains("news"))
        assertEquals("https://mcworld.amalia.example", koin.get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient).baseUrl)

        val deviceId = koin.get<AmaliaDeviceIdProvider>().deviceId
        assertTrue(deviceId.isNotEmpty())
        // Equal values show that the provider's id is the one persisted in the SDK cache under
        // "amalia_uuid".
        assertEquals(deviceId, koin.get<AmaliaCache>().getString("amalia_uuid"))
    }

    @Test
    fun dependenciesAreInstalledFirstAndMissingOnesFail() {
        // order is shared by every Recording and every test in this file, so it is emptied before
        // each recorded install.
        order.clear()
        val context = ApplicationProvider.getApplicationContext<Context>()
        AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(Top()), koin)
        // Top needs Middle, and Middle needs Leaf. The installer adds the two missing modules and
        // installs them dependencies first. Only after all three installs does it call the
        // completion callbacks, in the same order.
        assertEquals(listOf("Leaf", "Middle", "Top", "completed:Leaf", "completed:Middle", "completed:Top"), order)

        // A dependency that needs arguments must be passed in; listed later is fine.
        order.clear()
        // The recorded order is the list's, Broken before its dependency NeedsArgument: a
        // dependency already in the list is taken as it is and not moved ahead.
        AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(Broken(), NeedsArgument("x")), koin)
        assertEquals(listOf("Broken", "NeedsArgument"), order.filterNot { it.startsWith("completed") })

        assertThrows(AmaliaInstallationException::class.java) {
            // Alone, Broken's dependency NeedsArgument is neither passed in nor creatable without
            // its constructor argument, so the install throws.
            AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(Broken()), koin)
        }
    }

}

/**
 * File-level list of simple class names, with "completed:" prefixed for completion callbacks, in
 * the order the installer called them.
 */
private val order = mutableListOf<String>()

/**
 * A minimal module for the installer: it declares the given dependency classes and contributes no
 * Koin modules. It only records its install and its completion.
 */
internal abstract class Recording(private val dependencies: Set<KClass<*>>) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<*>> = dependencies
    override fun provideKoinModules(): List<Module> = emptyList()
    override fun install(context: Context) {
        // simpleName is non-null here because every subclass is a named class.
        order.add(this::class.simpleName!!)
    }

    override fun onInstallationCompleted() {
        order.add("completed:" + this::class.simpleName)
    }
}

internal class Leaf : Recording(emptySet())
internal class Middle : Recording(setOf(Leaf::class))
internal class Top : Recording(setOf(Middle::class))
/**
 * The parameter keeps this class without a no-argument constructor; its value is never read.
 */
internal class NeedsArgument(@Suppress("unused") val value: String) : Recording(emptySet())
internal class Broken : Recording(setOf(NeedsArgument::class))
