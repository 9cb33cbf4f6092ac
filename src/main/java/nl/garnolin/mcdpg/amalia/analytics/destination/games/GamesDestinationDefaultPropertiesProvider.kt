package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Provides the default properties to include with every Games destination analytics event
 */
internal fun interface GamesDestinationDefaultPropertiesProvider {

    /**
     * Called per event, so the returned properties may differ between calls.
     */
    fun provide(): GamesDestinationDefaultProperties
}
