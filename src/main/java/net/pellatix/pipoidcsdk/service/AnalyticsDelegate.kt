/*
 * Callback interface through which a host receives the sdk's analytics events.
 */
package net.pellatix.pipoidcsdk.service

/**
 * Receives the analytics events of the sdk; each event is a map, several may come in one call.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: List<Any>)
}
