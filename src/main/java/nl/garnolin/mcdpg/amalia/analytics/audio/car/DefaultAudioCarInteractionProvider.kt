/*
 * Keeps an optional supplier of default car parameters, which is called again each time
 * applyParams merges them into a map.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.car

object DefaultAudioCarInteractionProvider {
    private var defaultAudioCarInteractionParams: (() -> DefaultAudioCarInteractionParams?)? = null

    fun applyParams(params: MutableMap<String, Any>) {
        // Adds nothing before setDefaultParams is called, or when the supplier yields null.
        defaultAudioCarInteractionParams?.invoke()?.let {
            params += it.toDict()
        }
    }

    fun setDefaultParams(source: () -> DefaultAudioCarInteractionParams) {
        defaultAudioCarInteractionParams = source
    }
}
