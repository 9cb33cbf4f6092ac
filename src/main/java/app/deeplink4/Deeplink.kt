/*
 * Models a resolved games link as one of two shapes, so a when over it is exhaustive. It is either
 * a route, or a target: a game by id with extra string parameters, or a genre by id.
 */
package app.deeplink4

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/**
 * What a games deep link resolves to: a route inside the games destination, or an overlay target.
 */
sealed class Deeplink {
    data class Route(val route: GamesDestinationRoute) : Deeplink()

    data class DeeplinkTarget(val destination: Destination) : Deeplink() {
        sealed class Destination {
            data class Game(val id: String, val extra: Map<String, String>) : Destination()
            data class Genre(val id: String) : Destination()
        }
    }
}
