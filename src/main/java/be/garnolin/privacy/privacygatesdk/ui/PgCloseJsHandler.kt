/*
 * JavaScript bridge target for the web page's close message; the message content is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

class PgCloseJsHandler(private val onWebViewFinished: () -> Unit) {

    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "webview done callback")
        onWebViewFinished()
    }
}
