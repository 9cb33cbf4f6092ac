/*
 * Returns the page_screen_name string nested under the value map of the first screen_info entry,
 * or null.
 */
package analytics

/**
 * Utility to extract `page_screen_name` from dataLayer.
 */
fun findPageScreenName(dataLayer: List<Map<String, Any?>>?): String? {
    val screenInfoEvent = dataLayer
        ?.firstOrNull { it["event"] == "screen_info" }
    val value = screenInfoEvent?.get("value")
    val nestedMap = value as? Map<*, *>
    return nestedMap?.get("page_screen_name") as? String?
}
