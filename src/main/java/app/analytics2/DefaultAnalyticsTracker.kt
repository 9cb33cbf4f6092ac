/*
 * Passes every listener event straight to Analytics2.sendEvent with default arguments.
 */
package app.analytics2

class DefaultAnalyticsTracker : EventListener {

    override fun sendEvent(eventKey: String, bundle: HashMap<String, Any?>) {
        Analytics2.sendEvent(eventKey, bundle)
    }
}
