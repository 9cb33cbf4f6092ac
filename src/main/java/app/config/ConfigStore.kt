/*
 * Forwards tracked event names to the VWO SDK as goal conversions.
 */
package app.config

import com.vwo.mobile.VWO

/**
 * The A/B-test store that the analytics sink reports goals to: each tracked event counts as a
 * conversion of the goal of that name in the running campaigns.
 */
object ConfigStore {
    fun trackEvent(goal: String) {
        VWO.trackConversion(goal)
    }
}
