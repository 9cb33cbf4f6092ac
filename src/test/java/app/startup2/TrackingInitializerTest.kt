package app.startup2

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.AbTestFlags
import be.pellatix.tracking.TrackingEventsTransmitter
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.InitConfigHandler
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.tracking.TrackingStandIn
import start.AppTestRunner

/**
 * TrackingInitializer.start as MainApplication calls it at start: the tracking SDK fetches its init
 * config from the stand-in once the app is in front, and its events carry the app's A/B tests.
 */
@RunWith(AppTestRunner::class)
class TrackingInitializerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        TrackingStandIn.events.clear()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startFetchesTheInitConfigAndEventsCarryTheAbTests() {
        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { File(context.cacheDir, "trackingsdk/init_config/pzc.json").isFile }

        InitConfigHandler.INSTANCE!!.setConsent(TrackingConsent(true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true))
        TrackingEventsTransmitter().execute(mapOf("method" to "page_view", "screen_name" to "home"))
        waitFor { TrackingStandIn.events.isNotEmpty() }

        val abTests = TrackingStandIn.events[0].getAsJsonObject("co").getAsJsonArray("data")
            .map { it.asJsonObject }.first { it.get("schema").asString.contains("ab_test") }
            .getAsJsonObject("data").getAsJsonArray("variations").map { it.asJsonObject.get("testId").asString }
        assertEquals(AbTestFlags.flags, abTests)
    }
}
