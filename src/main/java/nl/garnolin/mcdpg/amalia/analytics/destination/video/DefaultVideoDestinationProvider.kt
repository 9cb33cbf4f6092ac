/*
 * Holds one process-wide supplier of default parameters, which is read anew on every applyParams
 * call. The event factories call applyParams first and then add their own keys.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

object DefaultVideoDestinationProvider {
    private var defaultVideoDestinationParams: (() -> DefaultVideoDestinationParams?)? = null

    fun applyParams(params: MutableMap<String, Any>) {
        val defaultParams = defaultVideoDestinationParams?.invoke()
        // Copies every entry of the defaults into params, replacing existing keys; a missing
        // supplier or a null result leaves params untouched.
        defaultParams?.let {params += it.toDict()}
    }

    fun setDefaultParams(source: () -> DefaultVideoDestinationParams?) {
        defaultVideoDestinationParams = source
    }

}
