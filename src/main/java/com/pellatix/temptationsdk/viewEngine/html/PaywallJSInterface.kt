/*
 * Exposes postMessage to page JavaScript and forwards each call to the callback.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.webkit.JavascriptInterface

internal class PaywallJSInterface(private val messageHandler: (String, String?) -> Unit) {

    @JavascriptInterface
    fun postMessage(handler: String, message: String?) {
        // The literal text "undefined" is forwarded as null, the same as a real null.
        if (message == "undefined") {
            messageHandler.invoke(handler, null)
            return
        }
        messageHandler.invoke(handler, message)
    }
}
