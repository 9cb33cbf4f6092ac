/*
 * Converts routes between the local GamesDestinationRoute tree and MCDPGGamesDestinationRoute,
 * whose shapes mirror each other. Each public function branches on the route type and converts the
 * Id once through a private helper that copies every field. It then rebuilds the same variant on
 * the other side. The class holds no state, so one instance can serve both directions.
 */
package com.pritefen.destinations.mcdpg.game.route

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

class GamesDestinationRouteMapper {

    /**
     * Copies gameId and variantId as they are; a null publication stays null, otherwise its id and
     * start params are carried over.
     */
    private fun toLocalId(
        id: MCDPGGamesDestinationRoute.Details.Id,
    ): GamesDestinationRoute.Details.Id {
        val gameId = id.gameId
        val variantId = id.variantId
        val publication = id.publication?.let {
            GamesDestinationRoute.Details.Id.Publication(
                publicationId = it.publicationId,
                startParams = it.startParams,
            )
        }
        return GamesDestinationRoute.Details.Id(
            gameId = gameId,
            variantId = variantId,
            publication = publication,
        )
    }

    private fun toMcdpgId(
        id: GamesDestinationRoute.Details.Id,
    ): MCDPGGamesDestinationRoute.Details.Id {
        val gameId = id.gameId
        val variantId = id.variantId
        val publication = id.publication?.let {
            MCDPGGamesDestinationRoute.Details.Id.Publication(
                publicationId = it.publicationId,
                startParams = it.startParams,
            )
        }
        return MCDPGGamesDestinationRoute.Details.Id(
            gameId = gameId,
            variantId = variantId,
            publication = publication,
        )
    }

    /**
     * For Details, the id is converted before the inner when, so both variants share that step.
     * For example, an MCDPG Standalone with gameId "g1" and no variant or publication yields local
     * Standalone(Id("g1", null, null)).
     */
    fun fromMcdpg(route: MCDPGGamesDestinationRoute): GamesDestinationRoute {
        return when (route) {
            is MCDPGGamesDestinationRoute.Details -> {
                val id = toLocalId(route.id)
                when (route) {
                    is MCDPGGamesDestinationRoute.Details.FromHome -> GamesDestinationRoute.Details
                        .FromHome(id)

                    is MCDPGGamesDestinationRoute.Details.Standalone -> GamesDestinationRoute.Details
                        .Standalone(id)
                }
            }

            MCDPGGamesDestinationRoute.Home -> GamesDestinationRoute.Home
        }
    }

    /**
     * Mirror of fromMcdpg: FromHome stays FromHome, Standalone stays Standalone, and Home maps to
     * Home.
     */
    fun toMcdpg(route: GamesDestinationRoute): MCDPGGamesDestinationRoute {
        return when (route) {
            is GamesDestinationRoute.Details -> {
                val id = toMcdpgId(route.id)
                when (route) {
                    is GamesDestinationRoute.Details.FromHome -> MCDPGGamesDestinationRoute.Details
                        .FromHome(id)

                    is GamesDestinationRoute.Details.Standalone -> MCDPGGamesDestinationRoute.Details
                        .Standalone(id)
                }
            }

            GamesDestinationRoute.Home -> MCDPGGamesDestinationRoute.Home
        }
    }
}
