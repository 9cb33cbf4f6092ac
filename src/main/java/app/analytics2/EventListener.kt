/*
 * A single-method contract; the parameters arrive as a mutable HashMap whose values may be null.
 */
package app.analytics2

/**
 * Receives an analytics event by key.
 */
interface EventListener {
    fun sendEvent(eventKey: String, bundle: HashMap<String, Any?>)
}
