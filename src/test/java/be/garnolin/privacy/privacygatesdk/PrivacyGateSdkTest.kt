/*
 * Tests the privacy gate SDK inside a Robolectric AppCompatActivity, against server responses the
 * test registers. setUp records analytics events, waits for the app's own config fetch, resets the
 * SDK and builds the activity. Each test then constructs a PrivacyGateSdk and either reads stored
 * consent or walks through the gate page. openedGate() builds the WebViewActivity the SDK starts,
 * and tests call its JavaScript handlers in the order a page would: shown first, then analytics
 * and close through pageSaves(). waitFor() idles the main looper between polls.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.privacy.PrivacyGateLoginHandler
import be.garnolin.privacy.privacygatesdk.ui.PgAnalyticsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgLoginJsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgShownJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import java.util.UUID
import kotlinx.coroutines.launch
import mockwebserver3.MockResponse
import mockwebserver3.SocketEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StandIns
import stubs.privacy.PrivacyStandIns
import start.AppTestRunner
import start.recordAnalytics
import start.storeConsent

@RunWith(AppTestRunner::class)
class PrivacyGateSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val integratorId = "www.news-site.example"
    /**
     * A fresh id for each test instance, so consent stored by another test is not read under this
     * id.
     */
    private val installId = "install-" + UUID.randomUUID()
    /** The app's side of the SDK, as PrivacyGateManager hands it in. */
    private val host = PrivacyGateLoginHandler()
    /**
     * Every analytics event as a key and its values, used to check what the gate page reports.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private lateinit var activity: AppCompatActivity
    /**
     * Permissions passed to storeConsent with every consent a test stores.
     */
    private val permissions = "share-ad-device-properties|use-dmoi"

    @Before
    fun setUp() {
        // Error metrics are cleared so that each test counts only its own.
        PrivacyStandIns.metrics.clear()
        recordAnalytics { key, map -> events += key to map }
        // MainApplication's own gate has already stored the app's consent id at start; its config
        // fetch must land first, or it can overwrite the config a test fetches.
        waitFor { prefs.contains("dpg-pg-sdk-config-cache-duration") }
        // Drops state kept by earlier SDK instances before this test builds its own.
        PrivacyGateSdk.resetSdkForTesting(context)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun fetchesTheSdkConfigAtStart() {
        // The config sets cacheDuration 600, webViewTimeout 1500 and fetchConsentTimeout 2500. The
        // constructor fetches it, and the test polls for the cache duration before checking that
        // both timeouts were stored.
        serveConfig("""{"fetchConsentTimeout":2500,"fetchIntegratorConfigTimeout":2000,"webViewTimeout":1500,"cacheDuration":600}""")
        PrivacyGateSdk(integratorId, installId, context, "nl", host)
        waitFor { prefs.getInt("dpg-pg-sdk-config-cache-duration", 0) == 600 }
        assertEquals(1500L, prefs.getLong("dpg-pg-sdk-config-webview-timeout", 0))
        assertEquals(2500L, prefs.getLong("dpg-pg-sdk-config-fetch-consent-timeout", 0))
    }

    @Test
    fun readsStoredConsentWithoutOpeningTheGate() {
        storeConsent(permissions, "analytics|marketing", installId)
        // With valid stored consent, refreshConsent returns it without starting any activity.
        val consent = refreshConsent(PrivacyGateSdk(integratorId, installId, context, "nl", host))

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(installId, consent.consentId)
        // The stored purposes analytics|marketing come back as the TC string with a TC- prefix,
        // and the same string is written to IABTCF_TCString.
        assertEquals("TC-analytics|marketing", consent.tcString)
        assertEquals("TC-analytics|marketing", prefs.getString("IABTCF_TCString", null))
        assertTrue(consent.isCustomPurposeAllowed("marketing"))
        assertFalse(consent.isCustomPurposeAllowed("socialMedia"))
        assertTrue(consent.hasCustomPermission("use-dmoi"))
        // A purpose missing from the stored string, here socialMedia, reads as false.
        assertEquals(mapOf("analytics" to true, "marketing" to true, "socialMedia" to false), consent.trackingConsents)
    }

    @Test
    fun collectsConsentThroughTheGatePage() {
        val sdk = PrivacyGateSdk(integratorId, installId, context, "nl", host)
        var consent: Consent? = null
        // refreshConsent suspends until the gate ends, so it runs in the activity's scope while
        // the test drives the gate.
        activity.lifecycleScope.launch { consent = sdk.refreshConsent(activity, null, OpenModalOptions(null, false)) }

        val gate = openedGate()
        val url = shadowOf(gate.webView).lastLoadedUrl
        // The page URL carries the install id as consentId, the integrator, isResurface=false and
        // the language.
        assertTrue(url, url.startsWith("https://static.privacy.example/mobile-web-page.html?consentId=$installId&integratorId=$integratorId&isResurface=false&language=nl"))
        // The shown handler is called first, as the page would call it; the timeout test shows
        // that a gate never marked shown ends on its own.
        gate.handler<PgShownJsHandler>("androidPgShownHandler").postMessage("")
        pageSaves(gate, "analytics")

        waitFor { consent != null }
        // After close, the gate activity is finishing and the saved event's purposes have reached
        // the app's analytics.
        assertTrue(gate.activity.isFinishing)
        assertEquals("TC-analytics", consent!!.tcString)
        assertEquals(true, consent!!.trackingConsents["analytics"])
        assertEquals("analytics", events.single { it.first == "privacy-gate-saved" }.second["purposes"])
    }

    @Test
    fun resurfacesTheGateOverValidConsent() {
        storeConsent(permissions, "analytics", installId)
        val sdk = PrivacyGateSdk(integratorId, installId, context, "nl", host)
        var consent: Consent? = null
        activity.lifecycleScope.launch { consent = sdk.resurface(activity, null, OpenModalOptions("marketing", true)) }

        val gate = openedGate()
        val url = shadowOf(gate.webView).lastLoadedUrl
        // Resurfacing adds marketing as the purpose to highlight and puts darkModeEnabled=true,
        // from the options, last in the query.
        assertTrue(url, url.contains("isResurface=true&purposeToHighlight=marketing&") && url.endsWith("&darkModeEnabled=true"))
        gate.handler<PgShownJsHandler>("androidPgShownHandler").postMessage("")
        pageSaves(gate, "analytics|marketing")

        waitFor { consent != null }
        assertTrue(consent!!.isCustomPurposeAllowed("marketing"))
    }

    @Test
    fun reopensTheGateWhenItsLoginEndsWithoutAToken() {
        val sdk = PrivacyGateSdk(integratorId, installId, context, "nl", host)
        var consent: Consent? = null
        activity.lifecycleScope.launch { consent = sdk.refreshConsent(activity, null) }

        val first = openedGate()
        first.handler<PgShownJsHandler>("androidPgShownHandler").postMessage("")
        // The login handler leads to the app's login, which starts PipLoginActivity.
        first.handler<PgLoginJsHandler>("androidPgLoginHandler").postMessage("")
        // The app's login opens; the reader declines at the sign-in page, which sends the app the error.
        var login: android.content.Intent? = null
        waitFor { login = shadowOf(activity).nextStartedActivity; login != null }
        assertEquals(PipLoginActivity::class.java.name, login!!.component!!.className)
        // The callback with error=access_denied arrives as a new intent on the login activity, so
        // the login ends without a token.
        Robolectric.buildActivity(PipLoginActivity::class.java, login).setup()
            .newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("pipoidc://callback/CLIENT_ID_PLACEHOLDER?error=access_denied")))

        // The SDK is expected to open the gate a second time, and consent is then saved from it.
        val second = openedGate()
        second.handler<PgShownJsHandler>("androidPgShownHandler").postMessage("")
        pageSaves(second, "analytics|personalisation")
        waitFor { consent != null }
        assertEquals("TC-analytics|personalisation", consent!!.tcString)
        // Consent saved after the failed login is recorded as not authenticated.
        assertEquals("false", prefs.getString("dpg-pg-backend-is-authenticated-consent", null))
    }

    @Test
    fun offlineFallsBackToMinimalConsentAndReportsTheErrors() {
        // Closing the socket as the response starts makes every request to the config and consent
        // hosts fail without an answer.
        val dropped: (mockwebserver3.RecordedRequest) -> MockResponse =
            { MockResponse.Builder().onResponseStart(SocketEffect.CloseSocket()).build() }
        StandIns.register("sdk-config.example", dropped)
        StandIns.register("consent-api.example", dropped)
        val consent = refreshConsent(PrivacyGateSdk(integratorId, installId, context, "nl", host))

        assertNull(shadowOf(activity).nextStartedActivity)
        // With nothing fetched, the SDK falls back to functional|analytics, with marketing off.
        assertEquals("functional|analytics", consent.dpgConsentString)
        assertEquals(false, consent.trackingConsents["marketing"])
        waitFor { PrivacyStandIns.metrics.size >= 3 }
        // One metric per failure: the config fetch, the consent fetch, and no consent at all.
        assertEquals(setOf("failed-to-fetch-sdk-config", "failed-to-fetch-error", "no-consent-fetched-error"),
            PrivacyStandIns.metrics.map { it["errorMessage"].asString }.toSet())
        // The first metric carries the integrator, the NON_FATAL type and the SDK version.
        val metric = PrivacyStandIns.metrics.first()
        assertEquals(integratorId, metric["integratorId"].asString)
        assertEquals("NON_FATAL", metric["errorType"].asString)
        assertEquals("2.9.0", metric["sdkVersion"].asString)
    }

    @Test
    fun gatePageThatNeverShowsTimesOutIntoMinimalConsent() {
        // webViewTimeout is 200, far below the 3000 of both fetch timeouts, so only the page load
        // can time out.
        serveConfig("""{"fetchConsentTimeout":3000,"fetchIntegratorConfigTimeout":3000,"webViewTimeout":200,"cacheDuration":300}""")
        val sdk = PrivacyGateSdk(integratorId, installId, context, "nl", host)
        // The refresh starts only after 200 is stored, so the gate opened next uses it.
        waitFor { prefs.getLong("dpg-pg-sdk-config-webview-timeout", 0) == 200L }
        var consent: Consent? = null
        activity.lifecycleScope.launch { consent = sdk.refreshConsent(activity, null) }

        // The shown handler is never called, so the SDK is expected to close the gate on its
        // timeout and return minimal consent.
        val gate = openedGate()
        waitFor { consent != null }
        assertTrue(gate.activity.isFinishing)
        assertEquals("functional|analytics", consent!!.dpgConsentString)
        waitFor { PrivacyStandIns.metrics.size >= 2 }
        // Two metrics: the page-load timeout, and the refreshed consent found invalid.
        assertEquals(setOf("timeout-loading-privacy-gate", "refreshed-consent-is-invalid-error"),
            PrivacyStandIns.metrics.map { it["errorMessage"].asString }.toSet())
    }

    /**
     * Pairs the gate activity with its WebView, so handlers can be fetched by their JavaScript
     * name.
     */
    private class Gate(val activity: Activity, val webView: WebView) {
        @Suppress("UNCHECKED_CAST")
        fun <T> handler(name: String): T = shadowOf(webView).getJavascriptInterface(name) as T
    }

    /** Starts the gate activity the SDK asked for, the way the system would. */
    private fun openedGate(): Gate {
        var intent: android.content.Intent? = null
        waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        assertEquals(WebViewActivity::class.java.name, intent!!.component!!.className)
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The WebView is the first child of the content view.
        return Gate(gate, gate.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView)
    }

    /** What the page's save button does: post the choice to the consent API, then call the handlers. */
    private fun pageSaves(gate: Gate, purposes: String) {
        val url = android.net.Uri.parse(shadowOf(gate.webView).lastLoadedUrl)
        // The consent id is read back from the gate's URL, so the stored purposes belong to the
        // consent the SDK will fetch.
        storeConsent(permissions, purposes, url.getQueryParameter("consentId")!!)
        gate.handler<PgAnalyticsHandler>("androidPgAnalyticsHandler")
            .postMessage("""{"event":"privacy-gate-saved","privacy":{"purposes":"$purposes"}}""")
        // Close comes after the analytics event, so the event is recorded before the SDK ends the
        // gate.
        gate.handler<PgCloseJsHandler>("androidPgCloseHandler").postMessage("")
    }

    private fun refreshConsent(sdk: PrivacyGateSdk): Consent {
        var consent: Consent? = null
        // Used where no gate is expected to open; it returns once the refresh completes.
        activity.lifecycleScope.launch { consent = sdk.refreshConsent(activity, null) }
        waitFor { consent != null }
        return consent!!
    }

    /** The SDK config the config server answers in this test. */
    private fun serveConfig(json: String) = StandIns.register("sdk-config.example") {
        // Every request to the config host gets a 200 JSON response with the given body.
        MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(json).build()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s of sleep in
        // all, before the test fails as timed out.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }
}
