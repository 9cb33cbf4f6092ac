/*
 * A source of string fields, each possibly null, attached to analytics events.
 */
package app.context

/**
 * Supplies the context fields added to every analytics event.
 */
interface ContextDataProvider {
    fun getContextData(): Map<String, String?>
}
