/*
 * Each test first builds an activity so MainApplication's foreground start fetches the init
 * config. It then stores consent, runs the gate's refresh, and only then sends events through a
 * TrackingEventsTransmitter. The collector's received payloads collect in TrackingStandIn.events,
 * which setUp clears. Each payload is a Gson JsonObject whose e field gives the event kind, ue the
 * self-describing event, and co the attached contexts. The helpers context and event reach into
 * those sections by schema name, so assertions read fields rather than raw JSON.
 */
package be.pellatix.tracking

import android.content.Context
import app.abtest.AbTestFlags
import app.privacy.PrivacyGateManager
import app.startup2.TrackingInitializer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import be.pellatix.tracking.config.InitConfigHandler
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.launch
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.StandIns
import stubs.tracking.TrackingStandIn
import start.AppTestRunner
import start.await
import start.storeConsent

/**
 * The tracking SDK as the host drives it: MainApplication's start (TrackingInitializer), consent
 * from the privacy gate's refresh (which hands it on through TrackingInitializer), events through
 * the tag manager's TrackingEventsTransmitter.execute, against the init config, consent and
 * collector stand-ins.
 */
@RunWith(AppTestRunner::class)
class TrackingSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so every read sees the current shared list rather than one captured at
     * construction.
     */
    private val events get() = TrackingStandIn.events

    @Before
    fun setUp() = events.clear()

    private lateinit var activity: AppCompatActivity

    /** The handler MainApplication started, once the app's first time in the foreground has fetched and cached the init config. */
    private fun start(): InitConfigHandler {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The cached file naming the collector host shows the fetched config has been written.
        // INSTANCE is read only after that, and !! fails the test if it is still null.
        await { File(context.cacheDir, "trackingsdk/init_config/pzc.json").readText().contains("snowplow-collector.api.example") }
        return InitConfigHandler.INSTANCE!!
    }

    /** The privacy gate's page saved [permissions] and [purposes], and the gate's refresh brings the consent to the app. */
    private fun consent(permissions: String, purposes: String) {
        storeConsent(permissions, purposes)
        var refreshed = false
        // refreshed is set only after refreshConsent returns, so await waits for the whole refresh
        // rather than just its launch.
        activity.lifecycleScope.launch { PrivacyGateManager.refreshConsent(activity, null); refreshed = true }
        await { refreshed }
    }

    /** The tag manager keeps one instance of a tag's class. */
    private val transmitter = TrackingEventsTransmitter()

    /**
     * Builds the parameter map from the pairs, where method selects the kind of event sent.
     */
    private fun track(vararg parameters: Pair<String, Any?>) = transmitter.execute(mapOf(*parameters))

    /**
     * Returns the data of the first context in co.data whose schema contains schemaPart. first
     * throws if none matches.
     */
    private fun JsonObject.context(schemaPart: String) = getAsJsonObject("co").getAsJsonArray("data")
        .map { it.asJsonObject }.first { it.get("schema").asString.contains(schemaPart) }.getAsJsonObject("data")

    /**
     * The payload of a self-describing event, found under ue.data.
     */
    private fun JsonObject.event() = getAsJsonObject("ue").getAsJsonObject("data")

    @Test
    fun eventsWaitForConsentAndCarryIt() {
        val handler = start()
        // Without consent the SDK is off and the event waits in the queue.
        assertFalse(handler.trackingSDK.isEnabled)
        // Sent before any consent, this page view is only queued.
        track("method" to "page_view", "screen_name" to "home")

        // The reader allows neither analytics nor identified tracking.
        consent("", "functional")
        // Consent lets both events go out, the queued one first.
        track("method" to "event", "setCategory" to "menu", "setAction" to "open")
        await { events.size == 2 }
        // A page view goes out as a self-describing event (ue) and a plain event as a structured
        // one (se).
        assertEquals(listOf("ue", "se"), events.map { it.get("e").asString })
        // Without identified tracking, the app id carries the anonymous suffix, unlike pzc-android
        // in the next test.
        assertEquals("pzc-android-anonymous", events[0].get("aid").asString)
        // The consent context sent with events reflects that analytics was not granted.
        assertFalse(events[1].context("consent").get("analytics").asBoolean)
    }

    @Test
    fun sendsPageViewStructuredUnstructuredAndDeepLinkEvents() {
        start()
        // Grants identified tracking together with the analytics and marketing purposes.
        consent("identifiable-snowplow", "analytics|marketing")
        track("method" to "page_view", "screen_name" to "home", "url_name" to "app://pzc/home")
        track("method" to "structured_event", "setCategory" to "article", "setAction" to "share",
            "setLabel" to "\"whatsapp\"", "setValue" to "2")
        track("method" to "unstructured_event", "schema" to "iglu:example/poll_vote/jsonschema/1-0-0", "pollId" to "42")
        track("method" to "deep_link", "deep_link_url" to "pzc://article/7", "referrer_url" to "https://search.example")
        await { events.size == 4 }

        // Destructuring relies on the events arriving in the order they were tracked.
        val (pageView, structured, unstructured, deepLink) = events
        assertTrue(pageView.event().get("schema").asString.contains("screen_view"))
        assertEquals("home", pageView.event().getAsJsonObject("data").get("name").asString)
        assertEquals("app://pzc/home", pageView.event().getAsJsonObject("data").get("type").asString)
        assertEquals(listOf("article", "share", "whatsapp", "2.0"),
            listOf("se_ca", "se_ac", "se_la", "se_va").map { structured.get(it).asString })
        assertEquals("iglu:example/poll_vote/jsonschema/1-0-0", unstructured.event().get("schema").asString)
        // Parameters other than method and schema become the event's data, and pollId stays a
        // string.
        assertEquals("{\"pollId\":\"42\"}", unstructured.event().getAsJsonObject("data").toString())
        assertTrue(deepLink.event().get("schema").asString.contains("deep_link_received"))
        assertEquals("pzc://article/7", deepLink.event().getAsJsonObject("data").get("url").asString)
        assertEquals("https://search.example", deepLink.event().getAsJsonObject("data").get("referrer").asString)
        events.forEach {
            assertEquals("pzc-android", it.get("aid").asString)
            assertTrue(it.context("consent").get("analytics").asBoolean)
            assertEquals("remote", it.context("tracking_sdk").get("configType").asString)
            // The ab_test context lists each variation's testId in the same order as
            // AbTestFlags.flags.
            assertEquals(AbTestFlags.flags, it.context("ab_test").getAsJsonArray("variations").map { test -> test.asJsonObject.get("testId").asString })
        }
    }

    @Test
    fun anUnparsableInitConfigFallsBackToTheCachedOne() {
        start()
        // From here on the config host answers with a body the test name calls unparsable, holding
        // only a namespace.
        StandIns.register("tracking-module.api.example") {
            MockResponse.Builder().code(200).body("{\"initConfig\":{\"snowplow\":{\"namespace\":\"pzc\"}}}").build()
        }
        // Starts tracking again as a new process start would, so its fetch gets the body above.
        TrackingInitializer.start(context) // the next process start
        consent("identifiable-snowplow", "analytics|marketing")
        track("method" to "page_view", "screen_name" to "home")
        await { events.size == 1 }

        // The SDK runs on the config cached by start(), which its context reports as cached
        // instead of remote.
        assertEquals("cached", events[0].context("tracking_sdk").get("configType").asString)
    }
}
