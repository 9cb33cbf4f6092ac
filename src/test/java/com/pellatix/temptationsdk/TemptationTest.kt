/*
 * Exercises the Temptation paywall SDK under Robolectric: requests are resolved through
 * PaywallViewModel or straight on a Temptation instance, and the tests check the paywalls that
 * come back, their views, the JavaScript bridge, analytics and logging. setUp clears the
 * Temptation singleton, so each test builds its own instance with its own configuration. Callbacks
 * land in the shared actions and events lists or in a Delegate. Work is posted to the main looper,
 * so nothing progresses until waitFor idles that looper. waitFor then polls until the expected
 * result shows up or it gives up.
 */
package com.pellatix.temptationsdk

import android.app.Application
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.temptation.ActionHandler
import com.amazonaws.logging.LogFactory
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.base.log.aws.AwsCloudWatchLogger
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.LogDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.html.PaywallJSInterface
import com.pellatix.temptationsdk.viewEngine.html.PaywallWebView
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pritefen.paywall.PaywallViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppTestRunner

@RunWith(AppTestRunner::class)
@OptIn(DelicateCoroutinesApi::class)
class TemptationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Base address passed to TemptationInitBundle by the tests that build the instance themselves
     * rather than through the view model.
     */
    private val baseUrl = "https://temptationmobileservice.api.mediagroup.example"
    /**
     * The API key the instance is configured with; the wrongKey request in
     * reportsConfigurationServiceAndTemplateErrors sends a different key to get a LIBRARY_ERROR.
     */
    private val seoulKey = "SEOUL_TENANT_KEY_PLACEHOLDER"
    /**
     * Every action the host handler receives, paired with the paywall id, in arrival order; JUnit
     * makes a new test object per test, so the list starts empty in each test.
     */
    private val actions = mutableListOf<Pair<ActionType, String>>()
    /**
     * Analytics maps flattened out of every batch, so a test can look for one event key without
     * knowing how the SDK groups events.
     */
    private val events = mutableListOf<Map<String, Any>>()
    private val analytics = object : AnalyticsDelegate {
        override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
            // plusAssign with an array adds each of its maps, not the array itself.
            events += analyticsEvent
        }
    }
    /**
     * The handler PaywallViewModel passes on to the SDK; it only records what the paywall asks the
     * app to do.
     */
    private val host = ActionHandler { action, paywallId -> actions += action.type to paywallId }

    /** Collects what a ResolveDelegate is told. */
    private class Delegate : ResolveDelegate {
        /**
         * Holds the last success; stays null while the request is running or if it failed.
         */
        var response: ResolveResponse? = null
        var error: SdkErrorType? = null
        /**
         * Only the error type is kept; the Exception is dropped, because the tests compare types
         * alone.
         */
        override fun error(sdkErrorType: SdkErrorType, error: Exception) { this.error = sdkErrorType }
        override fun success(resolveResponse: ResolveResponse) { response = resolveResponse }
    }

    @Before
    fun setUp() {
        // Without this, getInstance would hand back the instance, API key and logger of an earlier
        // test.
        Temptation.cleanInstance()
    }

    /** Resolves the way the app does: through PaywallViewModel, which builds the Temptation instance. */
    private fun resolve(request: ResolveRequest): ResolveResponse {
        // A new view model per call, but the same host and analytics, so actions and events add up
        // across several resolves in one test.
        val viewModel = PaywallViewModel(app, host, analytics)
        // The coroutine runs on Dispatchers.Main, which Robolectric drives through the main
        // looper, so it only advances while waitFor idles that looper.
        val result = GlobalScope.async(Dispatchers.Main) { viewModel.resolve(request) }
        waitFor { result.isCompleted }
        // getCompleted is only valid once the Deferred has finished, which the wait above
        // guarantees; a failed Result is rethrown here and fails the test.
        return result.getCompleted().getOrThrow()
    }

    @Test
    fun resolvesAnHtmlPaywallForPaidContentAndRunsItsJavaScriptBridge() {
        val response = resolve(ResolveRequest(zoneId = "seoul", apiKey = seoulKey, contentId = "a1", accessLevel = "plus"))

        // Paid content ("plus") comes back reduced, and a first-time anonymous reader has a
        // metering count of "1".
        assertTrue(response.reducedContent)
        assertEquals("anonymous", response.tracking.userAccessCategory)
        assertEquals("1", response.tracking.meteringCount)
        val payWall = response.payWalls.single() as HtmlPayWall
        assertEquals("seoul-article-paywall-html", payWall.id)
        assertTrue(payWall.position is Position.Overlay)
        assertTrue(events.any { it.containsKey("temptation_load") })
        // The HTML paywall's view wraps the web view as its first child.
        val webView = payWall.view.getChildAt(0) as PaywallWebView
        // The Robolectric shadow records the HTML passed to loadDataWithBaseURL, so the rendered
        // page text can be checked without running it.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Read the whole article"))

        // The page calls the bridge as its buttons do: an analytics event, then subscribe, login, close.
        val bridge = shadowOf(webView).getJavascriptInterface("temptationJSAndroidBridge") as PaywallJSInterface
        // A data-layer message turns into an analytics event, not an action, so it must not show
        // up in actions.
        bridge.postMessage("temptationDataLayerHandler", """{"temptation_click":"{\"action\":\"startSubscription\"}"}""")
        bridge.postMessage("temptationActionHandler", """{"type":"startSubscription"}""")
        bridge.postMessage("temptationActionHandler", """{"type":"login"}""")
        bridge.postMessage("temptationActionHandler", """{"type":"dismiss"}""")
        // Neither this non-JSON body nor the unknown type on the next line adds an entry to
        // actions; the list compared below has exactly three entries.
        bridge.postMessage("temptationActionHandler", "undefined")
        bridge.postMessage("temptationActionHandler", """{"type":"noSuchAction"}""")
        assertTrue(events.any { it.containsKey("temptation_click") })
        // Order matters: the actions must arrive in the order the bridge received them, each
        // tagged with the paywall's id.
        assertEquals(listOf(ActionType.startSubscription, ActionType.login, ActionType.dismiss).map { it to payWall.id }, actions)
    }

    @Test
    fun resolvesANativePaywallIntoViews() {
        // Asking for NATIVE yields a NativePayWall built from views, positioned at the bottom of
        // the page rather than as an overlay.
        val response = resolve(ResolveRequest(zoneId = "seoul", apiKey = seoulKey, contentId = "a2", accessLevel = "plus",
            preferredTemplateType = PreferredTemplateType.NATIVE))

        val payWall = response.payWalls.single() as NativePayWall
        assertTrue(payWall.position is Position.PageBottom)
        val views = descendants(payWall.view)
        assertTrue(views.any { it is TextView && it.text == "Read the whole article" })
        assertTrue(views.any { it is ImageView })
        assertTrue(events.any { it.containsKey("temptation_view") })
        // Clicking the Subscribe button must reach the host as a single startSubscription action
        // for this paywall.
        views.filterIsInstance<Button>().first { it.text == "Subscribe" }.performClick()
        assertEquals(listOf(ActionType.startSubscription to payWall.id), actions)
    }

    @Test
    fun resolvesFreeContentUnreducedAndCountsOnlyPaidItems() {
        // The first, paid item starts metering and issues a tracking id; the second is free and
        // sent with an access token.
        val first = resolve(ResolveRequest(zoneId = "seoul", apiKey = seoulKey, contentId = "a3", accessLevel = "plus"))
        val free = resolve(ResolveRequest(zoneId = "seoul", apiKey = seoulKey, contentId = "a4", accessToken = "pip-token"))

        // Free content is not reduced, and the registered user gets the register toast rather than
        // a paywall.
        assertFalse(free.reducedContent)
        assertEquals("seoul-article-register-toast", free.payWalls.single().id)
        assertEquals("registered", free.tracking.userAccessCategory)
        // The tracking id the first answer issued is sent again and keeps counting for the same user.
        assertEquals(first.tracking.id, free.tracking.id)
        // The count is still "1" after a paid and a free item, so the free item was not counted.
        assertEquals("1", free.tracking.meteringCount)
    }

    @Test
    fun fetchesTheRemoteLogLevelAndLogsErrorsThroughTheLogDelegateAndCloudWatch() {
        val logs = mutableListOf<Triple<String, String, Int>>()
        // Logging is set up on this instance, including the CloudWatch logger read below.
        val temptation = Temptation.getInstance(TemptationInitBundle(app, baseUrl, _apiKey = seoulKey))
        Temptation.bindLogDelegate(object : LogDelegate {
            override fun log(tag: String, log: String, logDogLevel: Int) { logs += Triple(tag, log, logDogLevel) }
            override fun breadCrumb(message: String) = Unit
        })
        // The test fails here if the instance was built without a CloudWatch logger.
        val logger = temptation.awsCloudWatchLogger!!
        // The logger starts from a local level; reaching INFO shows that the remote log level was
        // fetched and applied.
        waitFor { logger.maxLogLevel == LogFactory.Level.INFO }

        val delegate = Delegate()
        // An unknown zone makes the service call fail, which should come back as a SERVICE_ERROR
        // and be logged.
        temptation.resolve(ResolveRequest(zoneId = "nowhere", apiKey = seoulKey, contentId = "a1"), delegate)
        waitFor { delegate.error != null }
        assertEquals(SdkErrorType.SERVICE_ERROR, delegate.error)
        waitFor { logs.isNotEmpty() }
        // The first line the delegate gets is the network error, under this tag and at Log.ERROR
        // priority.
        assertEquals("Temptationnetwork", logs.first().first)
        assertEquals(Log.ERROR, logs.first().third)
        // The CloudWatch upload is seen through Robolectric's ShadowLog, where the
        // cloudWatchEvents helper reads the messages.
        waitFor {
            cloudWatchEvents().any { it.contains("Failed to retrieve TMS resolve response") }
        }
        // Debug logs stay below the remote level and are not sent.
        assertFalse(cloudWatchEvents().any { it.contains("\"logLevel\":\"DEBUG\"") })
        // The delegate was bound through the Temptation companion, not the instance, so it is
        // released by hand at the end.
        Temptation.unbindLogDelegate()
    }

    @Test
    fun reportsConfigurationServiceAndTemplateErrors() {
        // getInstance must throw a ConfigException when there is no API key; fail only runs if it
        // returned instead.
        try {
            Temptation.getInstance(TemptationInitBundle(app, baseUrl))
            fail("an init bundle without an API key is refused")
        } catch (expected: ConfigException) {
        }
        val temptation = Temptation.getInstance(TemptationInitBundle(app, baseUrl, _apiKey = seoulKey))

        // also starts the request and still yields the delegate. A key other than the configured
        // one is rejected as a LIBRARY_ERROR, while an unknown template id comes back from the
        // service as a SERVICE_ERROR.
        val wrongKey = Delegate().also { temptation.resolve(ResolveRequest(zoneId = "seoul", apiKey = "other", contentId = "a1"), it) }
        val noTemplate = Delegate().also { temptation.getTemplateById(it, "seoul", seoulKey, "no-such-template") }
        // Both requests run at once, so a single wait covers them.
        waitFor { wrongKey.error != null && noTemplate.error != null }
        assertEquals(SdkErrorType.LIBRARY_ERROR, wrongKey.error)
        assertEquals(SdkErrorType.SERVICE_ERROR, noTemplate.error)

        val badTemplate = Delegate()
        // parseRawResponse turns raw templates into paywalls without a network call; the template
        // body here is not valid JSON, so parsing fails with a LIBRARY_ERROR.
        temptation.parseRawResponse(TemplatesResponseRaw(false, Tracking("t1"),
            arrayOf(NativeTemplate("bad", Position.Popup(), false, "{not json")), "anonymous"), badTemplate)
        waitFor { badTemplate.error != null }
        assertEquals(SdkErrorType.LIBRARY_ERROR, badTemplate.error)
    }

    @Test
    fun aRadioButtonWithoutCheckedAndFocusableIsRead() {
        // KotlinJsonAdapterFactory uses the Kotlin constructor, so fields missing from the JSON
        // take their declared defaults.
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(TViewRadioButton::class.java)
        // The JSON leaves out checked and focusable; the !! fails the test if Moshi returns null.
        val radio = adapter.fromJson("""{"kind":"radioButton","id":"r1","radioButtonGroupId":"g1","value":"monthly"}""")!!
        assertEquals("g1", radio.radioButtonGroupId)
        // The missing focusable field is read as false.
        assertEquals(false, radio.focusable)
    }

    @Test
    fun aButtonIsEnabledOnlyByTheGroupsItNames() {
        val temptation = Temptation.getInstance(TemptationInitBundle(app, baseUrl, _apiKey = seoulKey))
        // The two radio buttons sit in groups g1 and g10: g1 is unchecked, g10 is checked, and the
        // button names only g10. Because g1 is a prefix of g10, matching groups by prefix or
        // substring would tie the button to the unchecked group.
        val json = """{"styleClasses":{"*":{"textColor":"#1A1A1A","backgroundColor":"#FFFFFF","textSize":16}},"events":[],"metaData":{"version":"2","appearance":"light"},
            "rootView":{"kind":"verticalContainer","views":[
            {"kind":"radioButton","radioButtonGroupId":"g1","value":"monthly"},
            {"kind":"radioButton","radioButtonGroupId":"g10","checked":true,"value":"yearly"},
            {"kind":"button","enabledBy":"g10","content":{"text":"Next"}}]}}"""
        val delegate = Delegate()
        temptation.parseRawResponse(TemplatesResponseRaw(false, Tracking("t1"),
            arrayOf(NativeTemplate("radios", Position.Popup(), false, json)), "anonymous"), delegate)
        // Waits for the parsed paywall; an error here would leave response null until the wait
        // times out.
        waitFor { delegate.response != null }

        // Group g1 is not named by the button, so its unchecked radio button does not hold it back.
        val payWall = delegate.response!!.payWalls.single() as NativePayWall
        assertTrue(descendants(payWall.view).filterIsInstance<Button>().single { it.text == "Next" }.isEnabled)
    }

    /**
     * Message text of every line logged under the tag the CloudWatch logger writes to.
     */
    private fun cloudWatchEvents() = ShadowLog.getLogsForTag("CloudWatchLogs").map { it.msg }

    /**
     * Flattens the view tree in pre-order: the view itself first, then each child's subtree in
     * child order; a view that is not a ViewGroup yields just itself.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Each round runs the tasks queued on the main looper, checks the condition, then sleeps 20 ms
     * so background threads can progress. After 500 rounds, about ten seconds of sleeping, the
     * test fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }
}
