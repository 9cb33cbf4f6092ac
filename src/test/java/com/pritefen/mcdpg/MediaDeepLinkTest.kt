package com.pritefen.mcdpg

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** The media links the main screen hands to the media SDK the app installed at its start. */
@RunWith(AppTestRunner::class)
class MediaDeepLinkTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun open(link: String): MainActivity {
        MainActivity.launch(app, Uri.parse(link), null)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aVideoLinkOpensTheVideoRecommendations() {
        val main = open("https://www.newsapp.example/video/video-1")

        var started: String? = null
        await { started = started ?: shadowOf(main).nextStartedActivity?.component?.className; started != null }
        assertEquals(VideoRecommendationsActivity::class.java.name, started)
    }
}
