/*
 * Connects a media3 MediaBrowser to AmaliaAudioPlayerService and checks the library it serves: the
 * root, the car tabs, a search and the recently added list. Every future is awaited by idling the
 * main looper, where the session answers, until it completes or ten seconds pass.
 */
package nl.garnolin.mcdpg.amalia.car.ui

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** Android Auto browses and searches the app's audio service, whose library the car module answers. */
@RunWith(AppTestRunner::class)
class AmaliaCarBrowseTest {

    private fun <T> ListenableFuture<T>.await(): T {
        val end = System.currentTimeMillis() + 10_000
        while (!isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A future still not done after the loop makes get wait one more second and then throw
        // TimeoutException.
        return get(1, TimeUnit.SECONDS)
    }

    private fun browser(): MediaBrowser {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val token = SessionToken(context, ComponentName(context, AmaliaAudioPlayerService::class.java))
        // buildAsync connects to the service; each test releases the browser when it is done.
        return MediaBrowser.Builder(context, token).buildAsync().await()
    }

    @Test
    fun aBrowserOfTheAudioServiceGetsTheCarTabs() {
        val browser = browser()

        val root = browser.getLibraryRoot(null).await().value!!
        assertEquals("/", root.mediaId)
        // The app's setup enables the radio tab.
        val tabs = browser.getChildren(root.mediaId, 0, 10, null).await().value!!
        // Only the last path segment of each id is compared, so the order of the tabs matters but
        // any prefix does not.
        assertEquals(listOf("home", "radio", "recently_played"), tabs.map { it.mediaId.substringAfterLast('/') })
        browser.release()
    }

    @Test
    fun aSpokenSearchFindsTheRecentEpisodeByTitle() {
        val browser = browser()
        // Nothing played yet: the search falls back to the recent episodes, matched on the title.
        val found = browser.getSearchResult(" aflevering 1 ", 0, 10, null).await().value!!
        assertEquals(listOf("episode-1"), found.map { it.mediaId })
        browser.release()
    }

    @Test
    fun theNewEpisodesListOfTheCarShowsTheRecentEpisodes() {
        val browser = browser()
        // The root is requested first, as a browser does, before any child list is asked for.
        browser.getLibraryRoot(null).await()

        val items = browser.getChildren("/recently_added", 0, 10, null).await().value!!
        // The newest episode comes first.
        assertEquals(listOf("episode-2", "episode-1"), items.map { it.mediaId.substringAfterLast('/') })
        browser.release()
    }
}
