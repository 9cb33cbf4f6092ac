package be.pellatix.tracking

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.Platform
import com.google.gson.JsonObject
import java.io.File
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sdk.TrackingListener
import stubs.StandIns
import stubs.tracking.TrackingStandIn
import start.AppTestRunner

/**
 * The tracking SDK as the host drives it: TrackingInitializer's InitConfigHandler call, consent
 * through setConsent, events through the tag manager's TrackingEventsTransmitter.execute, against
 * the init config and collector stand-ins.
 */
@RunWith(AppTestRunner::class)
class TrackingSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val responses = mutableListOf<TrackingResponse>()
    private val events get() = TrackingStandIn.events

    @Before
    fun setUp() {
        // What Android does at process start: create the manifest's startup provider, which
        // attaches ProcessLifecycleOwner (Robolectric creates no providers by itself).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pritefen.androidx-startup")
        events.clear()
    }

    /** As TrackingInitializer.start does it, then the app comes to the foreground. */
    private fun start(): InitConfigHandler {
        synchronized(responses) { responses.clear() }
        val handler = InitConfigHandler(
            context,
            Platform("pzc"),
            Environment.ACCEPTANCE,
            object : TrackingListener {
                override fun onResponse(response: TrackingResponse) {
                    synchronized(responses) { responses.add(response) }
                }
            },
            emptyList(),
            abTestsProvider = AbTestsProvider { mapOf("teaser-layout" to "B") },
        )
        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { synchronized(responses) { responses.any { it is TrackingResponse.Info.SdkIsInitialised } } }
        return handler
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun consent(allowed: Boolean) = TrackingConsent(
        allowed, allowed, allowed, allowed, allowed, allowed, allowed, allowed, allowed, allowed,
        allowed, allowed, allowed, allowed, allowed, allowed, allowed, allowed
    )

    /** The tag manager keeps one instance of a tag's class. */
    private val transmitter = TrackingEventsTransmitter()

    private fun track(vararg parameters: Pair<String, Any?>) = transmitter.execute(mapOf(*parameters))

    private fun JsonObject.context(schemaPart: String) = getAsJsonObject("co").getAsJsonArray("data")
        .map { it.asJsonObject }.first { it.get("schema").asString.contains(schemaPart) }.getAsJsonObject("data")

    private fun JsonObject.event() = getAsJsonObject("ue").getAsJsonObject("data")

    @Test
    fun startFetchesTheInitConfigAndCachesIt() {
        val handler = start()

        assertTrue(InitConfigHandler.INSTANCE === handler)
        assertTrue(File(context.cacheDir, "trackingsdk/init_config/pzc.json").readText().contains("snowplow-collector.api.example"))
    }

    @Test
    fun eventsWaitForConsentAndCarryIt() {
        val handler = start()
        track("method" to "page_view", "screen_name" to "home")
        Thread.sleep(300)
        assertTrue(events.isEmpty())
        assertFalse(handler.trackingSDK.isEnabled)

        handler.setConsent(consent(false))
        assertTrue(responses.contains(TrackingResponse.Info.ConsentChanged))
        track("method" to "event", "setCategory" to "menu", "setAction" to "open")
        waitFor { events.size == 2 }
        assertEquals(listOf("ue", "se"), events.map { it.get("e").asString })
        assertEquals("pzc-android-anonymous", events[0].get("aid").asString)
        assertFalse(events[1].context("consent").get("analytics").asBoolean)

        handler.setConsent(consent(true))
        track("method" to "event", "setCategory" to "menu", "setAction" to "close")
        waitFor { events.size == 3 }
        assertEquals("pzc-android", events[2].get("aid").asString)
        assertTrue(events[2].context("consent").get("analytics").asBoolean)
    }

    @Test
    fun sendsPageViewStructuredUnstructuredAndDeepLinkEvents() {
        start().setConsent(consent(true))
        track("method" to "page_view", "screen_name" to "home", "url_name" to "app://pzc/home")
        track("method" to "structured_event", "setCategory" to "article", "setAction" to "share",
            "setLabel" to "\"whatsapp\"", "setValue" to "2")
        track("method" to "unstructured_event", "schema" to "iglu:example/poll_vote/jsonschema/1-0-0", "pollId" to "42")
        track("method" to "deep_link", "deep_link_url" to "pzc://article/7", "referrer_url" to "https://search.example")
        waitFor { events.size == 4 }

        val (pageView, structured, unstructured, deepLink) = events
        assertTrue(pageView.event().get("schema").asString.contains("screen_view"))
        assertEquals("home", pageView.event().getAsJsonObject("data").get("name").asString)
        assertEquals("app://pzc/home", pageView.event().getAsJsonObject("data").get("type").asString)
        assertEquals(listOf("article", "share", "whatsapp", "2.0"),
            listOf("se_ca", "se_ac", "se_la", "se_va").map { structured.get(it).asString })
        assertEquals("iglu:example/poll_vote/jsonschema/1-0-0", unstructured.event().get("schema").asString)
        assertEquals("{\"pollId\":\"42\"}", unstructured.event().getAsJsonObject("data").toString())
        assertTrue(deepLink.event().get("schema").asString.contains("deep_link_received"))
        assertEquals("pzc://article/7", deepLink.event().getAsJsonObject("data").get("url").asString)
        assertEquals("https://search.example", deepLink.event().getAsJsonObject("data").get("referrer").asString)
        events.forEach {
            assertEquals("remote", it.context("tracking_sdk").get("configType").asString)
            assertEquals("B", it.context("ab_test").getAsJsonArray("variations")[0].asJsonObject.get("variant").asString)
        }
    }

    @Test
    fun anUnparsableInitConfigFallsBackToTheCachedOne() {
        start()
        StandIns.register("tracking-module-nonprod.api.example") {
            MockResponse.Builder().code(200).body("{\"initConfig\":{\"snowplow\":{\"namespace\":\"pzc\"}}}").build()
        }
        start().setConsent(consent(true))
        track("method" to "page_view", "screen_name" to "home")
        waitFor { events.size == 1 }

        assertEquals("cached", events[0].context("tracking_sdk").get("configType").asString)
    }
}
