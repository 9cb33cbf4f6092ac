/*
 * Exposes sendAnalytics to JavaScript in a WebView, parses the JSON string it receives with Moshi,
 * and passes the result to the optional analytics delegate. Parse and delegate errors are logged
 * rather than thrown back to the page.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class JavaScriptAnalyticsInterface(private val mContext: Context, private val analyticsDelegate: AnalyticsDelegate?) {
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    @JavascriptInterface
    fun sendAnalytics(analyticsData: String?) {
        if (analyticsData != null) {
            try {
                // JSON that is not a top-level array becomes an empty list, and the delegate is
                // still called. Only the outer List type is checked here, not the map types inside
                // it.
                analyticsDelegate?.onAnalyticsEvent(adapter.fromJson(analyticsData) as? List<Map<String, Any>> ?: emptyList())

            } catch (e: Exception) {
                Log.e("PIPOIDC_MODULE", "Exception while sending analyticsData to analyticsDelegate: ${e.message}", e)
            }
        }
    }
}
