package nl.garnolin.mcdpg.amalia.destination.games

/**
 * Constants for argument keys used to pass routing information between games
 * destination components.
 *
 * These keys are used in the argument Bundles to pass the currently selected
 * game route to the destination entry points.
 */
internal object DestinationArgument {
    /**
     * Shared by the factory that writes the Bundle and the fragment that reads it; both sides must
     * use this same key.
     */
    const val ROUTE = "ROUTE"
}
