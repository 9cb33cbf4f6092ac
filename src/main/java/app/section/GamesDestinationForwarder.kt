/*
 * Passes each games destination route unchanged to the section view model's onGamesRoute handler.
 */
package app.section

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

class GamesDestinationForwarder(private val viewModel: SectionViewModel) : (GamesDestinationRoute) -> Unit {
    override fun invoke(p0: GamesDestinationRoute) {
        viewModel.onGamesRoute(p0)
    }
}
