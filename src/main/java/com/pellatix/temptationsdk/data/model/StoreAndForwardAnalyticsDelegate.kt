package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * This implementation stores all received [AnalyticsEvent]s if no [outputAnalyticsDelegate]
 * is set. All stored [AnalyticsEvent]s are forwarded immediately after an [outputAnalyticsDelegate]
 * is set.
 *
 * If an [outputAnalyticsDelegate] is set, all received [AnalyticsEvent]s are forwarded immediately.
 */
internal class StoreAndForwardAnalyticsDelegate : AnalyticsDelegate {

    /**
     * Setting a delegate first flushes stored events to it in arrival order; setting null resumes
     * buffering for later events.
     */
    var outputAnalyticsDelegate: AnalyticsDelegate? = null
        set(value) {
            field = value
            if (value != null) {
                // Events are removed as they are forwarded, so the buffer is empty afterwards and
                // nothing is sent twice.
                while (storedAnalyticsEvents.isNotEmpty()) {
                    value.onAnalyticsEvent(storedAnalyticsEvents.removeFirst())
                }
            }
        }

    var storedAnalyticsEvents = mutableListOf<AnalyticsEvent>()

    /**
     * With no output delegate the event is kept in memory with no size limit until one is set.
     */
    override fun onAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        outputAnalyticsDelegate?.let { it.onAnalyticsEvent(analyticsEvent); return }
        storedAnalyticsEvents.add(analyticsEvent)
    }
}
