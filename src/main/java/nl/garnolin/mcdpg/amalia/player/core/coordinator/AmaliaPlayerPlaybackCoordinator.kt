package nl.garnolin.mcdpg.amalia.player.core.coordinator

public class AmaliaPlayerPlaybackCoordinator {

    private val playerStateMap: MutableMap<String, (String) -> Unit> = mutableMapOf()

    /**
     * Notifies all other registered listeners that the player with [playerKey] started playing.
     */
    public fun notifyPlay(playerKey: String) {
        // The player that started is skipped, so each other registered player is told which key
        // began playing.
        playerStateMap.forEach { (key, eventCallback) ->
            if (key != playerKey) {
                eventCallback(playerKey)
            }
        }
    }

    /**
     * Registers the listener for a particular player key.
     */
    public fun setListener(playerKey: String, listener: (String) -> Unit) {
        // One listener per key; setting it again replaces the earlier listener.
        playerStateMap[playerKey] = listener
    }

    /**
     * Remove the listener for a particular player key.
     */
    public fun removeListener(playerKey: String) {
        playerStateMap.remove(playerKey)
    }
}
