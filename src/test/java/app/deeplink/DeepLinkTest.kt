/*
 * Starts MainActivity from links and waits until its nav controller reaches the destination each
 * link maps to. The first test goes through MainActivity.launch and takes the intent it started
 * from the application's Robolectric shadow. The other tests build the activity straight from a
 * VIEW intent.
 */
package app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner
import start.await
import start.texts

@RunWith(AppTestRunner::class)
class DeepLinkTest {

    @Test
    fun aLinkOpensItsScreenInTheMainActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // As the onboarding hands a link on at its end.
        MainActivity.launch(app, Uri.parse("https://www.newsapp.example/vacatures"), null)
        // The intent that launch started, read from the application's shadow, is the one the
        // activity is built with.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Polls up to 500 times, idling the main looper and sleeping 10 ms between checks. The
        // assertion after the loop runs only when the destination was never reached, and it
        // reports the id the controller ended on.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (main.navController.currentDestination?.id == R.id.vacanciesWebViewFragment) return
            Thread.sleep(10)
        }
        assertEquals(R.id.vacanciesWebViewFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aSectionLinkOpensTheSectionsFeedUnderItsTitle() {
        val main = open("https://www.newsapp.example/sport")
        await { main.navController.currentDestination?.id == R.id.sectionOverviewFragment }
        val screen = main.findViewById<View>(R.id.nav_host_fragment)
        // Both the section's title and one of its feed's headlines must be on screen under the nav
        // host.
        await { texts(screen).containsAll(listOf("Sport", "Derby eindigt gelijk")) }
    }

    @Test
    fun aNewsSiteArticleLinkOpensTheArticle() {
        // A link on the news site's own article path that carries only the ~a id still reaches the
        // article destination.
        val main = open("https://www.news.example/article/~a1001")
        await { main.navController.currentDestination?.id == R.id.articleFragment }
    }

    private fun open(link: String): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)).setup().get()
    }
}
