package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Class for easy access and injection of default parameters for [DefaultGamesDestinationParams]
 * into analytics events
 */
object DefaultGamesDestinationProvider {

    private var defaultGamesDestinationParams: Function0<DefaultGamesDestinationParams>? = null

    /**
     * Apply the default [DefaultGamesDestinationParams] onto the passed in [params] Map
     */
    fun applyParams(params: MutableMap<String, Any>) {
        // Until setDefaultParams has been called the source is null and nothing is added; the
        // source is invoked again on every call, so changed values show up in later events.
        val defaultParams = defaultGamesDestinationParams?.invoke()
        // putAll overwrites keys the caller already set, so these defaults win over any scene,
        // screen_name or is_tablet in params.
        defaultParams?.let { params.putAll(defaultParams.toDict()) }
    }

    /**
     * Sets the source of the [DefaultGamesDestinationParams]
     */
    fun setDefaultParams(source: Function0<DefaultGamesDestinationParams>) {
        // Replaces any earlier source; only the latest one is used.
        this.defaultGamesDestinationParams = source
    }
}
