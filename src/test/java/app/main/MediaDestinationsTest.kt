/*
 * Exercises the video, podcasts and fun worlds of the main screen and the game screens those
 * worlds lead to. Tests reach a world by tapping a bottom-bar tab with tab() or through a link
 * with open(). They then poll with the waitFor extension until the given texts are on screen. Game
 * tests follow each intent an activity starts with waitForStarted and build the next activity from
 * it. Every controller goes into started, so closeScreens can end them all in reverse order.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.await
import start.click
import start.framesFollowTheClock
import start.texts

/**
 * The video, podcasts and fun worlds on the main screen (its bottom bar, the links it opens), against the
 * destinations' stand-ins.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp") // a tall screen, so the worlds' pages show their lower sections without scrolling
class MediaDestinationsTest {
    /** Frames come as the test moves the clock on, so a loading page's endless shimmer cannot spin a wait. */
    @Before
    fun pauseFrames() = framesFollowTheClock()

    /**
     * Controllers built by launch(), in the order they were built.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** The screens end with the test, so no composition of theirs (an endless shimmer) outlives it. */
    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    /**
     * A null intent gets Robolectric's default one, which tab() relies on. The controller is not
     * set up here, so each caller decides when to call setup().
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started += it }

    /** The main screen as a link opens it. */
    private fun open(link: String): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Under Robolectric this start is only recorded on the shadow application; the next line
        // builds the activity from the recorded intent.
        MainActivity.launch(app, Uri.parse(link), null)
        return launch(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The main screen with the world of the bottom bar's [tab] tapped. */
    private fun tab(tab: Int): MainActivity =
        launch(MainActivity::class.java).setup().get().apply { findViewById<View>(tab).performClick() }

    @Test
    fun videoTabShowsTheKijkHomeWhoseShowTileOpensTheShowPage() {
        val video = tab(R.id.video_world)
        video.waitFor("Populaire series", "De Stadsreportage")
        // Clicks the show tile by its text, then expects the show page's description and first
        // episode.
        click(video.window.decorView, "De Stadsreportage")
        video.waitFor("Elke week een wijk van dichtbij.", "Aflevering 1: de haven")
    }

    @Test
    fun podcastsTabShowsThePodcastHome() {
        tab(R.id.podcasts_world).waitFor("Populaire podcasts", "Voetbalpraat")
    }

    @Test
    fun podcastLinkOpensTheSeriesPage() {
        open("https://www.newsapp.example/podcasts/serie/7001").waitFor("De begroting", "De verkiezingen")
    }

    @Test
    fun funTabShowsTheGamesHomeAndAGameLinkItsDetails() {
        tab(R.id.fun_world).waitFor("Dagelijkse puzzels", "Woordzoeker", "Woordspellen")
        // A second MainActivity is opened from a game link in the same test; both stay in started
        // until the test ends.
        open("https://www.newsapp.example/fun/spel/puzzels/sudoku").waitFor("Vul elke rij, kolom en elk blok met de cijfers 1 tot en met 9.")
    }

    @Test
    fun gameLinkOpensTheOverlayWhichResolvesTheGenreBehindTheLoginGate() {
        // The link is expected to start GameIdResolverActivity, and its intent is captured here.
        val resolver = open("https://www.newsapp.example/fun/puzzels/genre12").waitForStarted()
        assertEquals(GameIdResolverActivity::class.java.name, resolver.component?.className)
        val overlay = launch(GameIdResolverActivity::class.java, resolver).setup().get()
        // Built from that intent, the overlay resolves genre12 and is expected to start the auth
        // gate.
        assertEquals(AmaliaAuthGateActivity::class.java.name, overlay.waitForStarted().component?.className)
    }

    @Test
    fun gameLinkToAGenreWithoutGamesClosesTheOverlayWithTheNotFoundMessage() {
        val resolver = open("https://www.newsapp.example/fun/puzzels/genre99").waitForStarted()
        val overlay = launch(GameIdResolverActivity::class.java, resolver).setup().get()
        // For genre99 the overlay finishes by itself, and the latest toast carries the not-found
        // message.
        await { overlay.isFinishing }
        assertEquals("We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playingAGameGoesThroughTheVerifierAndTheGameReportsItsResultOverTheBridge() {
        // A bare ComponentActivity serves only as the context the verifier and player intents are
        // made from.
        val host = launch(ComponentActivity::class.java).setup().get()
        val config = AmaliaGamesDestinationPlayerConfig("sudoku-today", mapOf("level" to "easy"))
        val verifier = launch(GamesDestinationPlayerVerifierActivity::class.java, GamesDestinationPlayerVerifierActivity.newIntent(host, config)).setup().get()
        // The verifier is expected to send the player to the auth gate rather than straight into
        // the game.
        assertEquals(AmaliaAuthGateActivity::class.java.name, verifier.waitForStarted().component?.className)

        val player = launch(
            GamesDestinationPlayerActivity::class.java,
            GamesDestinationPlayerActivity.createIntent(host, GamePlayerConfig(publicationId = "sudoku-today", startParams = config.startParams, orientation = GamePlayerConfig.Orientation.Portrait)),
        ).setup().get()
        // Waits for a WebView whose last loaded URL includes the game's play page.
        val game = player.waitForView<WebView> { shadowOf(it).lastLoadedUrl.orEmpty().contains("/play/sudoku-today.html") }
        val bridge = shadowOf(game).getJavascriptInterface("PgsdkEventBridge")
        // The page would call PgsdkEventBridge from JavaScript. Here the test calls onPgsdkEvent
        // reflectively, because the interface comes back as an Object. The event is a GAMERESULT
        // of 81 points.
        bridge.javaClass.getMethod("onPgsdkEvent", String::class.java).invoke(bridge, """{"action":"GAMERESULT","value":"81","unit":"Points"}""")
        val results = AmaliaKoinContext.instance.requireKoin("test").get<GamePublicationResultDao>()
        // Polls until a stored result for sudoku-today appears in the DAO taken from the SDK's
        // Koin context.
        await { runBlocking { results.getById("sudoku-today") } != null }
    }

    @Test
    fun pointsSentWithTrailingZerosReadAsWholePoints() {
        val formatter = GameStatusDataTextFormatter(AmaliaSdkSettings.Builder("test").build())
        fun points(value: String) = formatter.format(GameStatusData(rank = null, value = GameStatusData.Value.Points(BigDecimal(value))))
        // Trailing zeros are ignored: 1.0 gives the singular form with text 1, and 81.00 gives the
        // plural form with text 81.
        assertEquals(GameStatusDataTextFormatter.Text.Points.Singular("1"), points("1.0"))
        assertEquals(GameStatusDataTextFormatter.Text.Points.Plural("81"), points("81.00"))
    }

    /** Lets the main looper and the stand-in calls run until every text is on the screen. */
    private fun Activity.waitFor(vararg expected: String) {
        var shown = emptyList<String>()
        // runCatching replaces await's failure with an AssertionError that lists the expected
        // texts and the last ones found.
        runCatching { await { shown = texts(window.decorView); expected.all { it in shown } } }
            .onFailure { throw AssertionError("expected ${expected.toList()} on screen, found $shown") }
    }

    private fun Activity.waitForStarted(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns from the shadow's queue, so each start
        // is returned once.
        await { started = shadowOf(this).nextStartedActivity; started != null }
        return started!!
    }

    private inline fun <reified T : View> Activity.waitForView(crossinline found: (T) -> Boolean): T {
        var view: T? = null
        // Walks the whole view tree on each poll, since the WebView may be added after an earlier
        // pass.
        await { view = views(window.decorView).filterIsInstance<T>().firstOrNull(found); view != null }
        return view!!
    }

    /**
     * Depth-first, with each parent before its children; a view that is not a ViewGroup
     * contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
