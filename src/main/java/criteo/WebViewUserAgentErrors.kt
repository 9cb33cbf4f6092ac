/*
 * Supplies the error-level log message, carrying the throwable and an identifier, used when
 * reading the WebView user agent fails and the system user agent is used instead.
 */
package criteo

import android.util.Log
import com.criteo.publisher.logging.LogMessage

/**
 * Logs to indicate SDK events
 */
internal object WebViewUserAgentErrors {

    @JvmStatic
    fun webViewUserAgentError(throwable: Throwable): LogMessage {
        return LogMessage(
            Log.ERROR,
            "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
            throwable,
            "onErrorGettingWebViewUserAgent"
        )
    }
}
