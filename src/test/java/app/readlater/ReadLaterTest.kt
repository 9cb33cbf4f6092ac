/*
 * Opens an article page from a web link while logged out and taps its toolbar's read-later item.
 * It then logs in from the prompt that opens and checks that the same page saves the article and
 * the item's title switches to unsave. A second tap removes the article again. Each wait checks
 * the database and the menu title together, so it only passes once storage and toolbar agree. The
 * @After method logs out and deletes the saved id.
 */
package app.readlater

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drasalor.auth.authentication.AuthRepository
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.db.AppDatabase
import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment
import com.pritefen.toolbar.ArticleDetailToolbar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.articlePage
import start.await
import start.logIn
import start.openLink

/** The article toolbar's read-later item of a reader who logged in from its prompt, against the sign-in stand-in. */
@RunWith(AppTestRunner::class)
class ReadLaterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val saved = AppDatabase.getInstance(app).getReadLaterDao()
    private val link = "https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/"
    private var main: MainActivity? = null

    /**
     * Looks the item up again on every call, so its title reflects the current saved state.
     */
    private fun ArticleDetailNativeFragment.readLater() =
        requireView().findViewById<ArticleDetailToolbar>(R.id.article_toolbar).menu.findItem(R.id.menu_item_read_later)

    /**
     * performIdentifierAction runs the item's action the way a tap would, without the menu being
     * drawn.
     */
    private fun ArticleDetailNativeFragment.tapReadLater() =
        requireView().findViewById<ArticleDetailToolbar>(R.id.article_toolbar).menu.performIdentifierAction(R.id.menu_item_read_later, 0)

    @Test
    fun `the login from the read-later prompt saves the article on its page and the toolbar's item removes it`() {
        val controller = openLink(link)
        // articlePage returns the page for id 1001, the id in the link. This fragment stays the
        // page under test after the prompt closes.
        val prompted = articlePage(controller, "1001")
        val activity = controller.get().also { main = it }
        // Because the reader is logged out, this tap leads to the login prompt instead of saving.
        prompted.tapReadLater()
        await { activity.navController.currentDestination?.id == R.id.read_later_login_dialog }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The prompt is found among the nav host's child fragments, and its login button is
        // clicked directly.
        host.childFragmentManager.fragments.filterIsInstance<ReadLaterRequestLoginFragment>().single()
            .requireView().findViewById<View>(R.id.login_button).performClick()
        // logIn completes the sign-in on the same controller, after which the prompt reports its
        // result to the article page.
        logIn(controller)

        // The prompt's result saves the article on the page that asked for it.
        await { runBlocking { saved.findById("1001") } != null && prompted.readLater().title.toString() == app.getString(R.string.unsave) }

        // Now logged in with the article saved, the same item removes the article and its title
        // returns to save.
        prompted.tapReadLater()
        await { runBlocking { saved.findById("1001") } == null && prompted.readLater().title.toString() == app.getString(R.string.save) }
    }

    @After
    fun logOut() {
        runBlocking {
            // main is null if the test failed before the activity existed, so logout is skipped
            // then. The delete always runs.
            main?.let { AuthRepository(app, null).logout(it, false) }
            saved.deleteById("1001")
        }
    }
}
