/*
 * Feeds game links to DeepLinkParser and checks which of two result shapes comes back: a Route
 * into the games destination's screens, or a DeeplinkTarget for the game overlay. Links the parser
 * does not take give null.
 */
package app.deeplink4

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class DeepLinkParserTest {

    private val parser = DeepLinkParser()

    @Test
    fun gameLinksOpenTheGamesDestination() {
        assertEquals(
            Deeplink.Route(GamesDestinationRoute.Home),
            parser.parseDeepLink("https://www.news.example/fun"),
        )
        // The fragment's variant value becomes the second part of the Id, beside the game name
        // taken from the last path segment.
        assertEquals(
            Deeplink.Route(GamesDestinationRoute.Details.FromHome(GamesDestinationRoute.Details.Id("sudoku", "hard"))),
            parser.parseDeepLink("https://www.news.example/fun/spel/puzzels/sudoku#variant=hard"),
        )
    }

    @Test
    fun genreLinksBecomeOverlayTargets() {
        // A genre segment gives its digits as the genre id, and the part after ~ is dropped.
        assertEquals(
            Deeplink.DeeplinkTarget(Deeplink.DeeplinkTarget.Destination.Genre("12")),
            parser.parseDeepLink("https://www.news.example/fun/x/genre12~woord"),
        )
        // The short form carries the query along to the game overlay.
        assertEquals(
            Deeplink.DeeplinkTarget(Deeplink.DeeplinkTarget.Destination.Game("7", mapOf("day" to "3"))),
            parser.parseDeepLink("https://www.news.example/fun/x/g7?day=3"),
        )
        // A genre segment without digits and a path outside the fun world both give null.
        assertNull(parser.parseDeepLink("https://www.news.example/fun/x/genre"))
        assertNull(parser.parseDeepLink("https://www.news.example/nieuws"))
    }

    @Test
    fun aFragmentWithoutAValueStillOpensTheGame() {
        // A fragment without variant= still gives the game, with a null variant.
        assertEquals(
            Deeplink.Route(GamesDestinationRoute.Details.FromHome(GamesDestinationRoute.Details.Id("sudoku", null))),
            parser.parseDeepLink("https://www.news.example/fun/spel/puzzels/sudoku#top"),
        )
    }
}
