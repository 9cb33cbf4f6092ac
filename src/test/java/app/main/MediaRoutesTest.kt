/*
 * Checks that the kijk route parser turns each kind of play link into its own route. Every route
 * carries the PLAY mountpoint and the MID_FORM wall type, and the parser falls back to the home
 * route for no link or a link it does not know.
 */
package app.main

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRouteParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The links of the video tab read into the kijk destination's routes. */
@RunWith(AppTestRunner::class)
class MediaRoutesTest {

    @Test
    fun kijkLinksGiveTheirPagesAndNoLinkTheHome() {
        val parser = MCDPGKijkDestinationRouteParser.create()
        val play = AmaliaKijkMountpoint.PLAY to AmaliaKijkWallType.MID_FORM
        assertEquals(ComposeRoute.HomeRoute(play.first, play.second), parser.fromDeepLinkOrDefault(null))
        // The show id is the trailing number of the slug before /serie.
        assertEquals(ComposeRoute.ShowRoute("101", play.first, play.second), parser.fromDeepLinkOrDefault("https://www.news.example/play/de-stadsreportage-101/serie"))
        // A /productie link gives an activity route rather than a compose route, with the
        // episode's id taken from the slug.
        assertEquals(ProductionRoute("9001", play.first, play.second), parser.fromDeepLinkOrDefault("https://www.news.example/play/aflevering-1-9001/productie"))
        // A playlist link takes the playlist id from the slug and the selected production from the
        // mc_production_ fragment.
        assertEquals(
            ComposeRoute.PlaylistRoute("301", "9001", play.first, play.second),
            parser.fromDeepLinkOrDefault("https://www.news.example/play/het-beste-301/playlist#mc_production_9001"),
        )
        assertEquals(ComposeRoute.ShowsRoute(play.first, play.second), parser.fromDeepLinkOrDefault("https://www.news.example/play/series"))
        // A path outside play also gives the home route, not null.
        assertEquals(ComposeRoute.HomeRoute(play.first, play.second), parser.fromDeepLinkOrDefault("https://www.news.example/elders/101"))
    }
}
