/*
 * Shows the privacy gate web page full screen and reports its outcome to the caller through
 * callbacks. start copies every input into companion fields and launches the activity, and
 * onCreate reads those fields to build the WebView, so start must run first. A later start
 * replaces the values and callbacks that any open instance uses. Messages from the page reach
 * onWebViewDone, onPgShown, onWebViewAnalyticsEvent and onPgLogin, and a timer closes the screen
 * if the shown message never arrives.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WebViewActivity : AppCompatActivity() {
    companion object {
        private var consentId = ""

        private var integratorId = ""

        private var isResurface = false

        private var purposeToHighlight: String? = null

        /**
         * Milliseconds to wait for the shown message; 3000 until start replaces it with the
         * configured web view timeout.
         */
        private var privacyGateTimeout = 3000L

        private var metricsService: MetricsService? = null

        private var onPrivacyGateFinished: () -> Unit = {}

        private var onLoginRequested: () -> Unit = {}

        private var onAnalyticsEvent: (String, Map<String, String>) -> Unit = { _, _ -> }

        private var language: String? = ""

        private var darkModeEnabled: Boolean? = null

        private var accessToken: String? = ""

        /**
         * Each call overwrites all companion fields before the intent is sent, so the newest
         * caller's callbacks fire when any instance closes.
         */
        fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            purposeToHighlight: String?,
            darkModeEnabled: Boolean?,
            onPrivacyGateFinished: () -> Unit,
            onLoginRequested: () -> Unit,
            onAnalyticsEvent: (String, Map<String, String>) -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            metricsService: MetricsService,
            accessToken: String?
        ) {
            WebViewActivity.consentId = consentId
            WebViewActivity.integratorId = integratorId
            WebViewActivity.language = language
            isResurface = isResurfaced
            WebViewActivity.purposeToHighlight = purposeToHighlight
            WebViewActivity.darkModeEnabled = darkModeEnabled
            privacyGateTimeout = configService.getWebViewTimeout()
            WebViewActivity.onPrivacyGateFinished = onPrivacyGateFinished
            WebViewActivity.onLoginRequested = onLoginRequested
            WebViewActivity.onAnalyticsEvent = onAnalyticsEvent
            WebViewActivity.accessToken = accessToken
            WebViewActivity.metricsService = metricsService
            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Set by the page's shown message; once true, the timeout check leaves the activity open.
     */
    private var pgShown: Boolean = false

    /**
     * With a timeout of 3000, a shown message at 2500 ms sets pgShown first and nothing happens.
     * With no message by 3000 ms, a timeout error is counted and the activity closes.
     */
    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                delay(privacyGateTimeout)
                if (!pgShown) {
                    metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                    onWebViewDone()
                }
            } catch (e: Exception) {
                // If the activity is destroyed before the delay ends, the lifecycle scope cancels
                // the coroutine and the cancellation is logged here.
                Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout", e)
            }
        }
    }

    private fun configureOrientation() {
        // Lets the screen rotate to any of the four orientations the sensor reports.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    // region callbacks

    private fun onPgLogin() {
        // Finishing is requested before the login callback runs, and errors from either step are
        // logged rather than rethrown.
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                finish()
                onLoginRequested()
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error handling login", e)
            }
        }
    }

    private fun onPgShown() {
        pgShown = true
    }

    private fun onWebViewAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        // Forwarding on a background dispatcher keeps a failing callback from reaching the
        // JavaScript bridge thread; its errors are only logged.
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                onAnalyticsEvent(eventName, eventBody)
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error sending analyticsEvent to platform", e)
            }
        }
    }

    // endregion

    private fun onWebViewDone() {
        // Shared exit path for the close message, the timeout, a back press, an empty integratorId
        // and a WebView failure.
        finish()
        onPrivacyGateFinished()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()"))
    override fun onBackPressed() {
        // Back only closes a resurfaced gate; otherwise the press is ignored and the page must be
        // answered.
        if(isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // An empty integratorId closes the activity and reports it finished.
        if(integratorId.isEmpty()) onWebViewDone()
        try {
            // The four bound methods are wired to the page's close, shown, analytics and login
            // messages.
            val webView = WebViewFactory.createWebView(this, consentId, integratorId, isResurface, purposeToHighlight, darkModeEnabled, language, accessToken, ::onWebViewDone, ::onPgShown, ::onWebViewAnalyticsEvent, ::onPgLogin)
            configureOrientation()
            // The timeout countdown starts here, before the content is set.
            closeActivityIfPrivacyGateCanNotBeLoaded()
            setContentView(webView)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Missing webview, caching minimal consent", e)
            // Any exception while building the WebView is counted as NO_WEBVIEW_INSTALLED along
            // with that exception, and the activity then closes.
            metricsService?.countError(ErrorMessage.NO_WEBVIEW_INSTALLED, e)
            onWebViewDone()
        }
    }
}
