package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

open class MCDPGDestinationSpacingProvider(
    defaultSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
) {
    /**
     * Only one listener is held; a later assignment replaces the earlier one.
     */
    var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    var spacing: AmaliaDestinationSpacing = defaultSpacing
        set(value) {
            // Stored before notifying, so a listener reading spacing sees the new value.
            field = value
            updateListener?.invoke(value)
        }

    /**
     * Called when the destination is entered
     */
    open fun onEnterDestination() {
        // Empty platform default implementation
    }

    /**
     * Called when the destination is exited
     */
    open fun onExitDestination() {
        // Empty platform default implementation
    }
}
