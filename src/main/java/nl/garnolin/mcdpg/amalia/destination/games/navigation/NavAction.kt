/*
 * Pairs a list of navigation destinations with optional game player host data, which may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Stable
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Stable
internal data class NavAction(
    val destinations: List<NavigationDestination>,
    val gamePlayer: GamePlayerHostData?,
)
