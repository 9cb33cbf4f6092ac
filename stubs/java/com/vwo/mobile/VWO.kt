// Stand-in for com.vwo.mobile.VWO (VWO A/B testing SDK, not served by Maven Central), written from
// the app's calls. There is no VWO account to report to here: it counts the conversions per goal,
// as the SDK does before sending them. Only the members the app calls are here.
package com.vwo.mobile

object VWO {
    private val conversions = mutableMapOf<String, Int>()

    /** Marks one conversion of the given goal for the running campaigns. */
    @JvmStatic
    fun trackConversion(goalIdentifier: String) {
        synchronized(conversions) { conversions[goalIdentifier] = (conversions[goalIdentifier] ?: 0) + 1 }
    }
}
