/*
 * Checks that a consent refresh leads the application's ads initializer to fetch, cache and apply
 * its init config. The test stores consent granting two ad permissions and runs
 * PrivacyGateManager.refreshConsent on a fresh activity's scope. It then polls three signals
 * together: the cache file, the Xandr part of the initializer's config, and a Criteo instance
 * other than the one seen before. Only once all three hold does it check the recorded init request
 * and the cached file.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.privacy.PrivacyGateManager
import com.criteo.publisher.Criteo
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.storeConsent
import stubs.ads.AdsStandIn

/**
 * The ads SDK's start as the app makes it: the app's component makes the SDK when the application starts and
 * the privacy gate's consent refresh hands it the consent; it fetches its init config from the ads stand-in and
 * starts Xandr and Criteo from it
 * (what they send with a slot's ad request, AdSlotTest checks).
 */
@RunWith(AppTestRunner::class)
class AdInitializerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theConsentRefreshStartsTheSdksFromTheFetchedConfig() {
        // The stand-in SDKs keep their state for the whole test run: this test's start makes a new Criteo.
        val criteoBefore = runCatching { Criteo.getInstance() }.getOrNull()
        // Grants the two ad permissions that the refresh hands on to the ads SDK.
        storeConsent("show-google-ads|share-ad-targeting-params")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The refresh is launched but not awaited. waitFor below covers both the refresh and the
        // config fetch it leads to.
        activity.lifecycleScope.launch { PrivacyGateManager.refreshConsent(activity, null) }
        // The file the fetched init config is cached to under the app's cache directory.
        val cache = File(context.cacheDir, "advertisingsdk/init_config/pzc.json")
        // The ads SDK that MainApplication made at start.
        val initializer = ((context as MainApplication).generatedComponent() as MainApplicationComponent).adInitializer
        // The cache is written before the fetched config is taken up, and an ads SDK that the last test's application
        // made may still start a Criteo here: this application's SDK has its config once it holds the Xandr part.
        waitFor { cache.isFile && initializer.bannerConfig.initConfig?.xandr != null && runCatching { Criteo.getInstance() }.getOrNull().let { it != null && it !== criteoBefore } }

        // The last init request recorded reports the platform as ANDROID.
        assertEquals("ANDROID", AdsStandIn.initRequests.last().get("os").asString)
        // The first Xandr template of the applied config is the one the fetched config names.
        assertEquals("native-teaser", initializer.bannerConfig.initConfig?.xandr?.templates?.first()?.name)
        // The cached file holds the fetched body, checked here by a value it contains.
        assertTrue(cache.readText().contains("9412"))
    }


    private fun waitFor(condition: () -> Boolean) {
        // Uses a ten-second wall-clock deadline and checks the condition before the first idle.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
