/*
 * Defines the closed set of events a game view can emit: payload-free lifecycle signals, progress
 * and result carrying status data, a wrapped game error, and close.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

internal sealed interface AmaliaGameEvent {

    object GameLoaded : AmaliaGameEvent

    object InGameStarted : AmaliaGameEvent

    data class InGameProgress(val data: AmaliaInGameStatusData) : AmaliaGameEvent

    object InGameCompleted : AmaliaGameEvent

    data class InGameResult(val data: AmaliaInGameStatusData) : AmaliaGameEvent

    data class Error(val error: AmaliaGameException) : AmaliaGameEvent

    object Close : AmaliaGameEvent
}
