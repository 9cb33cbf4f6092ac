/*
 * JavaScript bridge target for the web page's login request; the message content is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

class PgLoginJsHandler(private val onPrivacyGateLogin: () -> Unit) {

    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate login callback")
        onPrivacyGateLogin()
    }
}
