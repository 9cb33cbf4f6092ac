/*
 * Turns a plain label and position string into the typed values DynamicTouchPointRoot takes, and
 * maps its two click callbacks onto games navigation routes passed to onNavigate.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

@Composable
fun MCDPGGamesDynamicTouchPoint(
    label: String,
    position: String,
    onNavigate: (MCDPGGamesDestinationRoute) -> Unit,
    modifier: Modifier = Modifier
) {
    DynamicTouchPointRoot(
        label = DynamicTouchPointLabel(label),
        position = DynamicTouchPointPosition(position),
        onGameClick = { gameId ->
            onNavigate(
                MCDPGGamesDestinationRoute.Details.Standalone(
                    id = MCDPGGamesDestinationRoute.Details.Id(gameId)
                )
            )
        },
        onAllGamesClick = {
            onNavigate(MCDPGGamesDestinationRoute.Home)
        },
        modifier = modifier
    )
}
