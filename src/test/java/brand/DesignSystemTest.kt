/*
 * Each test hosts a composable in a bare ComponentActivity through show. It changes Compose state
 * from the test thread and idles the main looper so recomposition runs before the semantics tree
 * is read. Checks go through semantics rather than pixels: texts lists node texts, nodes exposes
 * each node's config, and clicks invoke actions directly. State lives in mutableStateOf values
 * created outside the content, so a test can change what is shown without rebuilding the activity.
 */
package brand

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontFamily
import app.tooltip.Tooltip
import com.pritefen.R
import elvenia.theme.ElveNiaEmbedTheme
import elvenia.theme.LocalElveNiaEmbedTheme
import elvenia.view.ElveNiaUiContent
import html.HtmlText
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selritia.components.SelriTiaToggle
import start.AppTestRunner
import start.click
import start.nodes
import start.texts
import typography.TextStyleFactory

/** The shared design system: brand colours by theme, HTML text, the tooltip, the article audio embed. */
@RunWith(AppTestRunner::class)
class DesignSystemTest {

    @Test
    fun themeColoursFollowDarkMode() {
        var light: Triple<Boolean, Color, Color>? = null
        // Theme colours are only readable during composition, so they are captured into a variable
        // there.
        show { MaterialThemeCompose { light = Triple(MaterialTheme.colors.isLight, MaterialTheme.colors.background, MaterialTheme.colors.brandColor) } }
        // Switches the configuration to night mode. Only activities built afterwards pick it up,
        // so the light values captured above stay as they are.
        RuntimeEnvironment.setQualifiers("+night")
        var dark: Triple<Boolean, Color, Color>? = null
        show { MaterialThemeCompose { dark = Triple(MaterialTheme.colors.isLight, MaterialTheme.colors.background, MaterialTheme.colors.brandColor) } }
        // In light mode the background is white and the brand colour is its light value.
        assertEquals(Triple(true, Color.White, Color(0xFFE30613)), light)
        // In dark mode isLight is false, and both the background and the brand colour take other
        // values.
        assertEquals(Triple(false, Color(0xFF121212), Color(0xFFFF4D57)), dark)
    }

    @Test
    fun htmlTextKeepsTheTextAndStylesBoldAndLinks() {
        val activity = show {
            HtmlText(html = "Lees <b>nu</b> <a href=\"https://www.news.example/a\">meer</a>", textStyle = TextStyle(), linkColor = Color.Blue) {}
        }
        // flatMap joins the text lists of all nodes, and single() expects exactly one text on
        // screen.
        val text = nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.single()
        assertEquals("Lees nu meer", text.text)
        // The tags are stripped from the text and kept as span styles over the same ranges.
        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        assertEquals("nu", text.text.substring(bold.start, bold.end))
        // The link is found by the linkColor passed in, then checked for an underline and for a
        // url annotation holding its href.
        val link = text.spanStyles.single { it.item.color == Color.Blue }
        assertEquals("meer", text.text.substring(link.start, link.end))
        assertEquals(TextDecoration.Underline, link.item.textDecoration)
        assertEquals("https://www.news.example/a", text.getStringAnnotations("url", link.start, link.end).single().item)
    }

    @Test
    fun aTooltipIsShownUntilTappedAndNotAgain() {
        val visible = mutableStateOf(true)
        var taps = 0
        val activity = show {
            Tooltip(content = { Text("Kies je regio") }, visible = visible.value, tooltipAlignment = Alignment.CenterHorizontally,
                arrowAlignment = Alignment.End, onTooltipClicked = { taps++ })
        }
        assertTrue("Kies je regio" in texts(activity))
        // Tapping the tooltip hides it and fires onTooltipClicked once.
        tap(activity)
        idle()
        assertFalse("Kies je regio" in texts(activity))
        assertEquals(1, taps)
        // Hiding the tooltip and showing it again through visible does not bring back one that was
        // tapped away.
        visible.value = false
        idle()
        visible.value = true
        idle()
        assertFalse("Kies je regio" in texts(activity))
        // One that starts hidden does not show later either.
        val later = mutableStateOf(false)
        val second = show {
            Tooltip(content = { Text("Log in") }, visible = later.value, tooltipAlignment = Alignment.CenterHorizontally,
                arrowAlignment = Alignment.End, onTooltipClicked = {})
        }
        later.value = true
        idle()
        assertFalse("Log in" in texts(second))
    }

    @Test
    fun theArticleAudioEmbedShowsEachPlayerStateWithItsAction() {
        // Loading is the first state, and it shows no text.
        val state = mutableStateOf<MCDPGElveNiaState>(MCDPGElveNiaState.Loading)
        val clicks = mutableListOf<String>()
        // Written during composition from the embed theme, so the test can read the theme's
        // background.
        var background = Color.Unspecified
        val activity = show {
            // Color.value is a ULong, so it is converted to Long for createTextStyle.
            val theme = TextStyleFactory.createTextStyle(false, Color.Red.value.toLong(), Color.White.value.toLong(), FontFamily.Default)
            ElveNiaEmbedTheme(theme) {
                background = LocalElveNiaEmbedTheme.current.colors.background
                state.value.ElveNiaUiContent({ clicks += "pause" }, { clicks += "play" }, { clicks += "retry" })
            }
        }
        assertEquals(Color(0xFFF5F5F5), background)
        assertTrue(texts(activity).isEmpty())
        // Ready with Paused shows the duration and its spoken form, followed by the play action
        // and the paused label.
        state.value = MCDPGElveNiaState.Ready(AmaliaAccessibleDuration(90_000, "1:30", "anderhalve minuut"), MCDPGElveNiaPlaybackState.Paused)
        idle()
        // texts returns node texts in tree order, so the order of this list is checked as well.
        assertEquals(listOf("1:30", "anderhalve minuut", activity.getString(R.string.article_audio_play_description),
            activity.getString(R.string.article_audio_paused_label)), texts(activity))
        // Clicks the node whose description is the play text and records play, since the player is
        // paused.
        click(activity.window.decorView, activity.getString(R.string.article_audio_play_description))
        // In the Playing state the action becomes pause.
        state.value = MCDPGElveNiaState.Ready(AmaliaAccessibleDuration(60_000, "1:00", "een minuut"), MCDPGElveNiaPlaybackState.Playing)
        idle()
        click(activity.window.decorView, activity.getString(R.string.article_audio_pause_description))
        // The Error state shows the error text and leaves one clickable node, which tap below
        // finds.
        state.value = MCDPGElveNiaState.Error(IllegalStateException("offline"))
        idle()
        assertTrue(activity.getString(R.string.article_audio_error) in texts(activity))
        tap(activity)
        // The three lambdas given to ElveNiaUiContent record pause, play and retry. This order
        // shows which lambda each state's action called.
        assertEquals(listOf("play", "pause", "retry"), clicks)
    }

    @Test
    fun theLiveBlogToggleFollowsTheSettingItIsGiven() {
        // The toggle must follow its checked argument when that changes after the first
        // composition, not just take its initial value.
        val important = mutableStateOf(false)
        val activity = show { SelriTiaToggle("Belangrijke updates", important.value) {} }
        important.value = true
        idle()
        // The switch is found by having a toggleable state, not by its label.
        val switch = nodes(activity.window.decorView).first { SemanticsProperties.ToggleableState in it.config }
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
    }

    /**
     * Builds and sets up a new activity on each call, then sets the content and idles once so the
     * first composition is done before returning.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content); idle() }

    /**
     * Runs every task queued on the main looper, including the recomposition after a state change.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(activity: ComponentActivity) = texts(activity.window.decorView)

    /** Taps the first clickable node on the screen. */
    private fun tap(activity: ComponentActivity) =
        nodes(activity.window.decorView).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
}
