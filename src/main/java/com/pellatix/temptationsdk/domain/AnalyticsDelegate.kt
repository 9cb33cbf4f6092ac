package com.pellatix.temptationsdk.domain

/**
 * Each call carries an array of event maps, which may be empty.
 */
interface AnalyticsDelegate {
    /**
     * Delivering Analytics events for a PayWall. (Notice, might send multiple events at same time)
     */
    fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>)
}
