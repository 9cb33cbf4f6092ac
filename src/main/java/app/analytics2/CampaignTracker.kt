/*
 * Sends the non-empty query parameters whose names start with dpg_ as one dpg_campaign event
 * through the given listener, and sends nothing when none qualify.
 */
package app.analytics2

import android.net.Uri

class CampaignTracker(
    private val analyticsTracker: EventListener = DefaultAnalyticsTracker()
) {

    private fun extractCampaignParams(uri: Uri): HashMap<String, Any?> {
        // queryParameterNames throws on opaque URIs such as mailto:, so those yield an empty map.
        if (uri.isOpaque) return hashMapOf()
        val map = HashMap<String, Any?>()
        uri.queryParameterNames
            .filter { it.startsWith("dpg_") }
            .forEach { key ->
                val value = uri.getQueryParameter(key)
                if (!value.isNullOrEmpty()) {
                    map[key] = value
                }
            }
        return map
    }

    fun trackCampaign(uri: Uri?) {
        uri?.let {
            val params = extractCampaignParams(it)
            if (params.isNotEmpty()) {
                analyticsTracker.sendEvent("dpg_campaign", params)
            }
        }
    }
}
