/*
 * JavaScript bridge target for the web page's shown message; the message content is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

class PgShownJsHandler(private val onPrivacyGateShown: () -> Unit) {

    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate shown callback")
        onPrivacyGateShown()
    }
}
