/*
 * Opens an article link on MainActivity and finds the Compose content of the page for article
 * 1004. It then presses the single-episode embed's play button and checks that the shared audio
 * player's current owner becomes that episode. The activity controller is kept in a field, so the
 * @After step can wait for playback to end and then tear the activity down in lifecycle order.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.article.ArticlePagerFragment
import com.pritefen.MainActivity
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import start.AppTestRunner
import start.audioEnded
import start.await
import start.click
import start.texts

/** An article's podcast snippet shows the media SDK's single-episode embed, which plays the episode. */
@RunWith(AppTestRunner::class)
class MCDPGPodcastSingleEmbedTest {

    /**
     * Set as soon as the activity is built, so close() can end it even when the test fails after
     * that point; null when no activity was built.
     */
    private var opened: ActivityController<MainActivity>? = null

    /** Ends the activity once the episode has ended, so none of its player's messages reaches the next test. */
    @After
    fun close() {
        await { audioEnded() }
        // With no activity built, opened is null and the call chain does nothing.
        opened?.pause()?.stop()?.destroy()
    }

    @Test
    fun theEmbedInAnArticlePlaysItsEpisode() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/nieuws/podcast~a1004/"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).also { opened = it }.setup().get()
        // The link is routed asynchronously; waiting for the article destination makes sure the
        // nav host holds the article pager before it is searched.
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // This is a lambda rather than a value, because pager and pages can change between awaits.
        // Each call finds the last pager and, in it, the page whose articleId is "1004". It throws
        // when that page or its view is not there yet.
        val page = { host.childFragmentManager.fragments.filterIsInstance<ArticlePagerFragment>().last()
            .childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first { it.articleId == "1004" }
            .requireView().findViewById<ComposeView>(R.id.article_content)!! }

        // The embed shows the episode the podcast API has for the snippet's id.
        await { "Aflevering 1" in texts(page()) }
        click(page(), "Afspelen")

        // The holder comes from the SDK's Koin of this test's application, the same instance the
        // embed's player reports to.
        val owner = AmaliaKoinContext.instance.get<AmaliaAudioSharedPlayerOwnerHolder>()
        // Pressing play is asynchronous; the owner id becomes the embed's id for episode-1 once
        // its player has taken the shared player.
        await { owner.currentOwnerId == "podcast:episode-1" }
    }
}
