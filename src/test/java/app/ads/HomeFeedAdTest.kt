/*
 * Opens MainActivity, waits for the home feed to show an article, then scrolls the feed until its
 * ad item has put an AdContainerView into the view tree. It then checks that this container shows
 * the native ad's texts. adContainer searches the tree depth first and returns the first container
 * it finds, which may be the view itself.
 */
package app.ads

import ads.container.AdContainerView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import com.pritefen.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import start.AppTestRunner
import start.await
import start.nodes
import start.texts

/** The ad item of the home feed on the main screen, opened in the test's application. */
@RunWith(AppTestRunner::class)
class HomeFeedAdTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theHomeFeedsAdSlotShowsTheNativeAdOfItsInventoryCode() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get().window.decorView
        await { "Nieuwe brug geopend" in texts(screen) }
        // The ad item follows the dossier: the feed is scrolled through, from the top again at its end, until the
        // slot shows the container of its loaded ad.
        val list = nodes(screen).first { SemanticsActions.ScrollToIndex in it.config }
        var index = 0
        await {
            // Each await round checks for a container and, if there is none, scrolls to the next
            // index; when ScrollToIndex fails past the end, the index goes back to 0. false.also
            // keeps the round's answer false after scrolling.
            adContainer(screen) != null || false.also {
                if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(index++) }.isFailure) index = 0
            }
        }
        await { texts(adContainer(screen)!!).containsAll(listOf("Fietsen door de Ardennen", "Boek nu")) }
    }

    private fun adContainer(view: View): AdContainerView? = view as? AdContainerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { adContainer(group.getChildAt(it)) } }
}
