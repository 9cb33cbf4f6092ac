package app.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.deeplink3.GameOverlayLauncher
import app.deeplink4.DeepLinkParser
import app.deeplink4.Deeplink
import app.games.GamesDestination
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.await
import start.click
import start.texts

/**
 * The video, podcasts and fun worlds as the host shows them (its composable entries with the bundle or route a
 * deep link leaves), against the destinations' stand-ins.
 */
@RunWith(AppTestRunner::class)
class MediaDestinationsTest {
    /** Frames come as the test moves the clock on, so a loading page's endless shimmer cannot spin a wait. */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    private val started = mutableListOf<ActivityController<*>>()

    /** The screens end with the test, so no composition of theirs (an endless shimmer) outlives it. */
    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started += it }

    @Test
    fun videoTabShowsTheKijkHomeWhoseShowTileOpensTheShowPage() {
        val video = show { KijkDestination(null, emptyFlow(), {}) }
        video.waitFor("Populaire series", "De Stadsreportage")
        click(video.window.decorView, "De Stadsreportage")
        video.waitFor("Elke week een wijk van dichtbij.", "Aflevering 1: de haven")
    }

    @Test
    fun videoLinkToAMissingShowSaysItIsGone() {
        val link = bundleOf("deeplink_videos" to "https://www.news.example/play/verdwenen-999/serie")
        show { KijkDestination(link, emptyFlow(), {}) }.waitFor("We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer.")
    }

    @Test
    fun podcastsTabShowsThePodcastHome() {
        show { showPodcastDestination(null, emptyFlow(), {}) }.waitFor("Populaire podcasts", "Voetbalpraat")
    }

    @Test
    fun podcastLinkOpensTheSeriesPage() {
        val link = bundleOf("deeplink_podcasts" to "https://www.news.example/podcasts/serie/7001")
        show { showPodcastDestination(link, emptyFlow(), {}) }.waitFor("De begroting", "De verkiezingen")
    }

    @Test
    fun podcastDetailFromAVideoShowsTheSeries() {
        show { showPodcastDestinationFromVideo("7002") {} }.waitFor("Speelronde 14")
    }

    @Test
    fun funTabShowsTheGamesHomeAndAGameLinkItsDetails() {
        show { GamesDestination(GamesDestinationRoute.Home, emptyFlow()) {} }.waitFor("Dagelijkse puzzels", "Woordzoeker")
        val details = DeepLinkParser().parseDeepLink("https://www.news.example/fun/spel/puzzels/sudoku") as Deeplink.Route
        show { GamesDestination(details.route, emptyFlow()) {} }.waitFor("Vul elke rij, kolom en elk blok met de cijfers 1 tot en met 9.")
    }

    @Test
    fun gameLinkOpensTheOverlayWhichResolvesTheGenreBehindTheLoginGate() {
        val host = launch(ComponentActivity::class.java).setup().get()
        val link = DeepLinkParser().parseDeepLink("https://www.news.example/fun/puzzels/genre12") as Deeplink.DeeplinkTarget
        GameOverlayLauncher.launch(host, link) { null }
        val resolver = host.waitForStarted()
        assertEquals(GameIdResolverActivity::class.java.name, resolver.component?.className)
        val overlay = launch(GameIdResolverActivity::class.java, resolver).setup().get()
        assertEquals(AmaliaAuthGateActivity::class.java.name, overlay.waitForStarted().component?.className)
    }

    @Test
    fun playingAGameGoesThroughTheVerifierAndTheGameReportsItsResultOverTheBridge() {
        val host = launch(ComponentActivity::class.java).setup().get()
        val config = AmaliaGamesDestinationPlayerConfig("sudoku-today", mapOf("level" to "easy"))
        val verifier = launch(GamesDestinationPlayerVerifierActivity::class.java, GamesDestinationPlayerVerifierActivity.newIntent(host, config)).setup().get()
        assertEquals(AmaliaAuthGateActivity::class.java.name, verifier.waitForStarted().component?.className)

        val player = launch(
            GamesDestinationPlayerActivity::class.java,
            GamesDestinationPlayerActivity.createIntent(host, GamePlayerConfig(publicationId = "sudoku-today", startParams = config.startParams, orientation = GamePlayerConfig.Orientation.Portrait)),
        ).setup().get()
        val game = player.waitForView<WebView> { shadowOf(it).lastLoadedUrl.orEmpty().contains("/play/sudoku-today.html") }
        val bridge = shadowOf(game).getJavascriptInterface("PgsdkEventBridge")
        bridge.javaClass.getMethod("onPgsdkEvent", String::class.java).invoke(bridge, """{"action":"GAMERESULT","value":"81","unit":"Points"}""")
        val results = AmaliaKoinContext.instance.requireKoin("test").get<GamePublicationResultDao>()
        await { runBlocking { results.getById("sudoku-today") } != null }
    }

    /** The host's composable entry, as the world's fragment shows it. */
    private fun show(content: @Composable () -> Unit): ComponentActivity =
        launch(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }

    /** Lets the main looper and the stand-in calls run until every text is on the screen. */
    private fun Activity.waitFor(vararg expected: String) {
        var shown = emptyList<String>()
        runCatching { await { shown = texts(window.decorView); expected.all { it in shown } } }
            .onFailure { throw AssertionError("expected ${expected.toList()} on screen, found $shown") }
    }

    private fun Activity.waitForStarted(): Intent {
        var started: Intent? = null
        await { started = shadowOf(this).nextStartedActivity; started != null }
        return started!!
    }

    private inline fun <reified T : View> Activity.waitForView(crossinline found: (T) -> Boolean): T {
        var view: T? = null
        await { view = views(window.decorView).filterIsInstance<T>().firstOrNull(found); view != null }
        return view!!
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
