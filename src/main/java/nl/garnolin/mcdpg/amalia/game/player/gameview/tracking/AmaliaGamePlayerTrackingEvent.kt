/*
 * Lists the game player events that the tracker passes to its onTrackEvent callback.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

internal enum class AmaliaGamePlayerTrackingEvent {
    GamePlayInitiated,
    GameStarted,
    GameHeartbeat,
    GameEnded,
    GameShare,
    GameAdStarted,
    GameAdEnded
}
