package nl.garnolin.mcdpg.amalia.analytics.audio.destination

object DefaultAudioDestinationInteractionProvider {
    private var defaultAudioDestinationInteractionParams: (() -> DefaultAudioDestinationInteractionParams)? = null

    fun applyParams(params: MutableMap<String, Any>) {
        // The provider is invoked on every call, so params reflect current state; with no provider
        // set nothing is added. Defaults overwrite keys already in the map.
        defaultAudioDestinationInteractionParams?.invoke()?.let { defaults -> params.putAll(defaults.toDict()) }
    }

    /**
     * Applies the given provider with parameters that end up in every audio destination analytic that will be sent out through Amalia
     * */
    fun setDefaultParams(source: () -> DefaultAudioDestinationInteractionParams) {
        this.defaultAudioDestinationInteractionParams = source
    }
}
