/*
 * Opens the main screen from a collection article's link and waits until the pager has built that
 * article's page and shows an inline article's title. It then taps that title and checks the
 * viewer dialog added under the page. The launched screen's controller is kept in a field, so the
 * teardown can end it even when an assertion fails midway.
 */
package app.article

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.article.collections.CollectionsArticleViewerDialog
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.article.ArticlePagerFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import start.AppTestRunner
import start.await
import start.click
import start.texts

/** A collection article's inline articles open in the collections viewer over the pager's page. */
@RunWith(AppTestRunner::class)
class CollectionsViewerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set as soon as the activity is built; it stays null if building fails, and the teardown then
     * does nothing.
     */
    private var opened: ActivityController<MainActivity>? = null

    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        // Five steps of 16 ms on the main looper let callbacks posted during destroy run before
        // the next test starts.
        repeat(5) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }

    @Test
    fun `an inline article of a collection opens in the viewer with its place in the collection`() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/nieuws/de-week~a1003/"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened = it }.get()
        lateinit var page: ArticleDetailNativeFragment
        await {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Takes the last pager fragment the nav host holds, and within it the page whose
            // articleId is 1003, the id at the end of the launched link's path.
            val pager = host.childFragmentManager.fragments.filterIsInstance<ArticlePagerFragment>().last()
            page = pager.childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first { it.articleId == "1003" }
            "Read: the storm" in texts(page.requireView())
        }
        click(page.requireView().findViewById<ComposeView>(R.id.article_content), "Read: the storm")

        var shown = emptyList<String>()
        await {
            // single() requires exactly one viewer dialog among the page's child fragments,
            // because the dialog is added to the page and not to the activity.
            val dialog = page.childFragmentManager.fragments.filterIsInstance<CollectionsArticleViewerDialog>().single()
            shown = texts(dialog.requireView())
            "Wind gusts reached 120 km/h." in shown
        }
        // The position line and the byline prefix are checked only after the body text appears, so
        // the dialog's content is known to be composed. shown.toString() puts the texts seen into
        // the failure message.
        assertTrue(shown.toString(), "Artikel 1 van 2" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("Door Weather desk op ") })
    }
}
