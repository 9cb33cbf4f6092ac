/*
 * Forwards context data requests to the one registered provider, or returns an empty map when none
 * is set.
 */
package app.context

object ContextRegistry : ContextDataProvider {
    private var provider: ContextDataProvider? = null
    override fun getContextData(): Map<String, String?> {
        return provider?.getContextData() ?: mapOf()
    }

    fun unregisterProvider(contextProvider: ContextDataProvider) {
        // A replaced provider cannot clear its successor.
        if (provider == contextProvider)
            provider = null
    }

    fun registerProvider(contextProvider: ContextDataProvider) {
        provider = contextProvider
    }
}
