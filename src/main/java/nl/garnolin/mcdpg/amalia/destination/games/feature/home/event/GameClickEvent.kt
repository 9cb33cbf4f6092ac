/*
 * Click payload for a game, with its index and the tracking list type it was shown in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

internal data class GameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val listType: TrackingListType,
)
