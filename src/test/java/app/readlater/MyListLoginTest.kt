/*
 * Covers my list opened from the leeslijst link while logged out. One test saves two articles and
 * logs in through the list's login wall. It then removes one article with a row's custom
 * accessibility action. The other test counts the page views sent while the list shows its wall.
 * Both reach the list's ComposeView through the nav host fragment, and logOut() logs out and
 * deletes both rows after each test.
 */
package app.readlater

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.region.entity.ReadLaterEntity
import com.drasalor.auth.authentication.AuthRepository
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.db.AppDatabase
import com.pritefen.readlater.MyListFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.await
import start.click
import start.logIn
import start.nodes
import start.recordAnalytics
import start.texts

/** My list of a user who logs in from its login wall (through the sign-in stand-in), with saved articles. */
@RunWith(AppTestRunner::class)
class MyListLoginTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read-later rows written through this DAO are the ones the list shows.
     */
    private val saved = AppDatabase.getInstance(app).getReadLaterDao()
    /**
     * Set once a test opens MainActivity; logOut() skips the logout when it is still null.
     */
    private var main: Activity? = null

    @Test
    fun `after the login from its wall my list shows the saved articles, and a row's remove action removes one`() {
        // Both rows are stored before the activity starts, so the list can show them once the user
        // is logged in.
        runBlocking { listOf("a1", "a2").forEach { saved.insert(ReadLaterEntity(it, false)) } }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/leeslijst"), app, MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get().also { main = it }
        // Waits for the read-later world to become the current destination before the fragment is
        // looked up.
        await { activity.navController.currentDestination?.id == R.id.menu_read_later_world }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = host.childFragmentManager.fragments.filterIsInstance<MyListFragment>().single()
            .requireView().findViewById<ComposeView>(R.id.my_list_container)!!
        // While logged out, the list shows its login wall: the Inloggen button and the login
        // description.
        await { texts(list).containsAll(listOf("Inloggen", app.getString(R.string.read_later_login_desc))) }

        click(list, "Inloggen")
        // After the wall's button is clicked, logIn finishes the sign-in for the activity this
        // controller drives.
        logIn(controller)

        await { texts(list).containsAll(listOf("Nieuwe brug geopend", "Storm op komst")) }
        // The row to remove is the semantics node that has a custom action labelled with the
        // article's title.
        val row = nodes(list).first { node ->
            node.config.getOrNull(SemanticsActions.CustomActions).orEmpty().any { it.label == "Storm op komst" }
        }
        // That node has exactly one custom action, the remove action, and it is run directly.
        row.config[SemanticsActions.CustomActions].single().action()
        // Removal is polled through the DAO; a2 must go while a1 stays.
        await { runBlocking { saved.findById("a2") } == null }
        assertEquals("a1", runBlocking { saved.findById("a1") }?.articleId)
    }

    @Test
    fun `my list sends one page view, though its state changes as it loads and shows its login wall`() {
        val screens = mutableListOf<Any?>()
        recordAnalytics { key, map -> if (key == "screen_info") screens += map["page_screen_name"] }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/leeslijst"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().also { main = it }
        await { activity.navController.currentDestination?.id == R.id.menu_read_later_world }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = host.childFragmentManager.fragments.filterIsInstance<MyListFragment>().single()
            .requireView().findViewById<ComposeView>(R.id.my_list_container)!!
        await { texts(list).containsAll(listOf("Inloggen", app.getString(R.string.read_later_login_desc))) }

        // Exactly one screen_info with this name is expected, though the list passes through
        // loading and login-wall states before the wait above ends.
        assertEquals(1, screens.count { it == "list Mijn lijst Artikelen" })
    }

    @After
    fun logOut() {
        runBlocking {
            main?.let { AuthRepository(app, null).logout(it, false) }
            saved.deleteById("a1")
            saved.deleteById("a2")
        }
    }
}
