/*
 * Turns an incoming route into the stack of destinations to show, plus optional game player data.
 * Each route case picks the stack: Home alone, Home under Details, or Details alone. Two private
 * buildNav overloads map the route's id to a Details destination and its publication to player
 * host data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

/**
 * Creates a backstack from a [MCDPGGamesDestinationRoute] to allow a bare backstack navigation.
 */
internal class NavigationDestinationBackstackFactory {

    /**
     * Destinations run from bottom to top of the backstack. For a Details route, gamePlayer is
     * null when the id has no publication; otherwise it is built from that publication.
     */
    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction {
        return when (route) {
            is MCDPGGamesDestinationRoute.Home -> NavAction(
                destinations = listOf(NavigationDestination.Home),
                gamePlayer = null
            )

            is MCDPGGamesDestinationRoute.Details.FromHome -> NavAction(
                destinations = listOf(
                    NavigationDestination.Home,
                    buildNav(route.id)
                ),
                gamePlayer = route.id.publication?.let { buildNav(it) }
            )

            is MCDPGGamesDestinationRoute.Details.Standalone -> NavAction(
                destinations = listOf(
                    buildNav(route.id),
                ),
                gamePlayer = route.id.publication?.let { buildNav(it) }
            )
        }
    }

    private fun buildNav(publication: MCDPGGamesDestinationRoute.Details.Id.Publication): GamePlayerHostData {
        return GamePlayerHostData(
            publicationId = publication.publicationId,
            startParams = publication.startParams
        )
    }

    /**
     * A null variantId falls back to Variant.Default, while variantId "x" gives
     * Variant.Custom("x").
     */
    private fun buildNav(id: MCDPGGamesDestinationRoute.Details.Id): NavigationDestination.Details {
        return NavigationDestination.Details(
            gameId = id.gameId,
            variant = id.variantId?.let { NavigationDestination.Details.Variant.Custom(it) }
                ?: NavigationDestination.Details.Variant.Default
        )
    }
}
