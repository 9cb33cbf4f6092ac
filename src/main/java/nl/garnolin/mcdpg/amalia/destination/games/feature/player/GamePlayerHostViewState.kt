/*
 * The error is null when there is nothing to show, and the view model sets and clears it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

data class GamePlayerHostViewState(val error: AmaliaGamesDestinationPlayerResult.Error? = null)
