package com.pritefen.mcdpg

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.await

/** The media links the main screen hands to the media SDK the app installed at its start. */
@RunWith(AppTestRunner::class)
class MediaDeepLinkTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun open(link: String): MainActivity {
        MainActivity.launch(app, Uri.parse(link), null)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun thePodcastPlayerLinkPlaysTheEpisode() {
        open("https://www.newsapp.example/podcasts/speler/episode-1")

        val owner = AmaliaKoinContext.instance.get<AmaliaAudioSharedPlayerOwnerHolder>()
        await { owner.currentOwnerId == "podcast:episode-1" }
        assertEquals("podcast:episode-1", owner.currentOwnerId)
    }

    @Test
    fun aVideoLinkOpensTheVideoRecommendations() {
        val main = open("https://www.newsapp.example/video/video-1")

        var started: String? = null
        await { started = started ?: shadowOf(main).nextStartedActivity?.component?.className; started != null }
        assertEquals(VideoRecommendationsActivity::class.java.name, started)
    }
}
