/*
 * Sealed set of events for the player page content: user actions, game lifecycle steps, in-game
 * status, errors and tracking. Because the interface is sealed, a when over it can cover every
 * case without an else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

internal sealed interface GameDestinationPlayerPageContentEvent {

    object Close : GameDestinationPlayerPageContentEvent

    object Share : GameDestinationPlayerPageContentEvent

    object Feedback : GameDestinationPlayerPageContentEvent

    object GameLoaded : GameDestinationPlayerPageContentEvent

    object InGameStarted : GameDestinationPlayerPageContentEvent

    object InGameCompleted : GameDestinationPlayerPageContentEvent

    /**
     * Progress and result wrap the same status data type, so only the subtype tells a handler
     * which one arrived.
     */
    data class InGameProgress(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent

    data class InGameResult(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent

    data class Error(val exception: AmaliaGameException) : GameDestinationPlayerPageContentEvent

    data class TrackPlayer(val trackingEvent: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent
}
