/*
 * Opens links on MainActivity and checks what the section and dossier screens show when they have
 * nothing to display. An empty section shows its title and an empty list; a section without a feed
 * and an unknown dossier show the common error screen. open builds the activity with a VIEW intent
 * and waits until navigation reaches the expected destination. It returns a lambda that reads the
 * current screen's ComposeView afresh on each call.
 */
package section

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.await
import start.nodes
import start.texts

/** The feeds that have nothing to show, as their links open them on MainActivity (SectionFragment, DossierFragment), from the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionFeedTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `an empty section shows its title over an empty list`() {
        val feed = open("https://www.newsapp.example/leeg", R.id.sectionOverviewFragment)
        // Waits for the title and for a node with ScrollToIndex, which a scrollable list exposes,
        // so the list has been composed before the texts are compared.
        await { "Leeg" in texts(feed()) && nodes(feed()).any { SemanticsActions.ScrollToIndex in it.config } }
        // The exact text list, back button, title and profile, holds nothing from any item, which
        // shows the list is empty.
        assertEquals(listOf("Terug", "Leeg", "Profiel"), texts(feed()))
    }

    @Test
    fun `a section the news API has no feed for shows the error`() {
        val feed = open("https://www.newsapp.example/economie", R.id.sectionOverviewFragment)
        // The section title shows together with the error title, which comes from the app's
        // resources, so the check follows the test's locale.
        await { texts(feed()).containsAll(listOf("Economie", app.getString(R.string.app_error_screen_common_title))) }
    }

    @Test
    fun `an unknown dossier shows the error`() {
        val feed = open("https://www.newsapp.example/dossier/onbekend", R.id.dossier_detail)
        await { app.getString(R.string.app_error_screen_common_title) in texts(feed()) }
    }

    /** The screen that MainActivity shows for [link], once it is the [destination]. */
    private fun open(link: String, destination: Int): () -> ComposeView {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        await { activity.navController.currentDestination?.id == destination }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment is taken first; when none is set, the last added one is.
        // Being a lambda, each call reads the screen shown at that moment.
        return { (host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()).requireView() as ComposeView }
    }
}
