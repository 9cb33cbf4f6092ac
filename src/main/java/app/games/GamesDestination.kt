/*
 * Composable that converts the app's games route into the library's route type and renders the
 * library's games destination with the same reselect flow and back callback.
 */
package app.games

import androidx.compose.runtime.Composable
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRouteMapper
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestination

@Composable
fun GamesDestination(
    route: GamesDestinationRoute,
    reselect: Flow<Unit>,
    onBack: () -> Unit,
) {
    val mcdpgRoute = GamesDestinationRouteMapper().toMcdpg(route)
    MCDPGGamesDestination(mcdpgRoute, reselect, onBack)
}
