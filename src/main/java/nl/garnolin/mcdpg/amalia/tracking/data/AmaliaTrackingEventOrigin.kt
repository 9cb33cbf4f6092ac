/*
 * Origins of tracking events, each carrying a string equal to its constant name.
 */
package nl.garnolin.mcdpg.amalia.tracking.data

public enum class AmaliaTrackingEventOrigin(public val value: String) {
    Undefined("Undefined"),
    VideoOverlay("VideoOverlay"),
    GamesDestinationPlayer("GamesDestinationPlayer"),
    GameOverlay("GameOverlay"),
}
