/*
 * Builds the starting back stack for a Kijk destination route, so that a deep entry point has a
 * home screen beneath it. Production routes and the shows, playlist, keyword, show and segment
 * routes get a HomeRoute first, using their own mountpoint and wall type. A HomeRoute stays alone
 * unless its mountpoint is LIVE_SPORT.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig

internal object KijkDestinationBackstackFactory {

    private fun createDefaultHomeRoute(
        defaultPageConfig: AmaliaKijkPageConfig
    ): MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute {
        return MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute(
            mountpoint = defaultPageConfig.mountpoint,
            wallType = defaultPageConfig.wallType
        )
    }

    /**
     * Example: a LIVE_SPORT home route gives [default home, live-sport home], so going back from
     * live sport reaches the default page. Any other mountpoint gives a single-entry list.
     */
    private fun createHomeRoute(
        defaultPageConfig: AmaliaKijkPageConfig,
        route: MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute
    ): List<MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute> {
        return if (route.mountpoint == AmaliaKijkMountpoint.LIVE_SPORT) {
            listOf(createDefaultHomeRoute(defaultPageConfig), route)
        } else {
            listOf(route)
        }
    }

    fun create(
        defaultPageConfig: AmaliaKijkPageConfig,
        route: MCDPGKijkDestinationRoute
    ): List<MCDPGKijkDestinationRoute> {
        // This when is an expression with no else branch, so a new route subtype needs its own
        // branch here before the code compiles.
        return when (route) {
            is MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute -> {
                // The production route stays last, on top of its home route.
                // KijkDestinationLinkController.navigate(backstack) later picks out this entry to
                // start the production activity.
                listOf(
                    MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute(
                        mountpoint = route.mountpoint,
                        wallType = route.wallType
                    ),
                    route
                )
            }
            is MCDPGKijkDestinationRoute.ComposeRoute.ShowsRoute,
            is MCDPGKijkDestinationRoute.ComposeRoute.PlaylistRoute,
            is MCDPGKijkDestinationRoute.ComposeRoute.KeywordRoute,
            is MCDPGKijkDestinationRoute.ComposeRoute.ShowRoute,
            is MCDPGKijkDestinationRoute.ComposeRoute.SegmentRoute -> {
                // home route on the same mountpoint as the route itself
                listOf(
                    MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute(
                        mountpoint = route.mountpoint,
                        wallType = route.wallType
                    ),
                    route
                )
            }
            is MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute -> createHomeRoute(
                defaultPageConfig,
                route
            )
        }
    }
}
