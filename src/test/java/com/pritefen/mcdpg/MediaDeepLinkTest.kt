/*
 * Opens media web links in MainActivity the way the app launches them and follows what the media
 * SDK does with them. An episode link must play into the mini player and full player, and the
 * listen-later link must show the list to a logged-out user. A video link must open its
 * recommendations screen, whose player loads the stream. Audio started elsewhere must pause a
 * playing video. Every activity a test builds is recorded in opened, and close() waits for audio
 * to end before tearing them down. The shared player owner and PodcastRoutes.streamed are global,
 * so assertions compare against values read before the action.
 */
package com.pritefen.mcdpg

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsActivity
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.AppTestRunner
import start.audioControllerConnected
import start.audioEnded
import start.await
import start.click
import start.framesFollowTheClock
import start.texts
import stubs.media.PodcastRoutes

/** The media links the main screen hands to the media SDK the app installed at its start, and its one-player rule. */
@RunWith(AppTestRunner::class)
class MediaDeepLinkTest {

    /**
     * A getter, so each access asks ApplicationProvider again instead of keeping a context from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Filled by every build in this class, so close() can end each activity whichever test made
     * it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * MainActivity.launch starts the intent the app builds for the link; Robolectric records it
     * instead of starting it, so the recorded intent is taken back and the activity is built from
     * it.
     */
    private fun open(link: String): MainActivity {
        MainActivity.launch(app, Uri.parse(link), null)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).also { opened += it }.setup().get()
    }

    /** Ends the activities once the audio a test started has ended, so none of its player's messages reaches the next test. */
    @After
    fun close() {
        await { audioEnded() }
        // Reversed so later activities, such as a video screen opened from the main one, are
        // paused, stopped and destroyed before the activity beneath them.
        opened.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun thePodcastPlayerLinkPlaysTheEpisodeInTheMiniplayerWhoseTapOpensTheFullPlayer() {
        framesFollowTheClock()
        // The user follows the link once the app has started (its audio controller connected).
        await { audioControllerConnected() }
        val main = open("https://www.newsapp.example/podcasts/speler/episode-1")

        val owner = AmaliaKoinContext.instance.get<AmaliaAudioSharedPlayerOwnerHolder>()
        // Playback has started once the shared player's owner id names episode-1's podcast.
        await { owner.currentOwnerId == "podcast:episode-1" }
        // The link opens the full player (the current audio page) over the main screen; back closes it.
        val fullPlayer = { "Over deze aflevering" in texts(main.window.decorView) }
        await(fullPlayer)
        // Back goes through the dispatcher, so whatever callback the full player registered
        // handles it.
        main.onBackPressedDispatcher.onBackPressed()
        await { !fullPlayer() }
        // The mini player above the bottom bar shows the episode; its tap opens the full player again.
        val miniplayer = main.findViewById<View>(R.id.miniplayer)
        await { "Aflevering 1" in texts(miniplayer) }
        val bottomBar = main.findViewById<View>(R.id.bottom_navigation)
        // The mini player must end above the bottom bar's top, and the bar must end within its
        // parent, so neither covers the other.
        assertTrue(miniplayer.bottom < bottomBar.top && bottomBar.bottom <= (bottomBar.parent as View).height)
        click(miniplayer, "Aflevering 1")
        await(fullPlayer)
    }

    @Test
    fun theListenLaterLinkShowsTheSavedEpisodesToAUserWhoIsNotLoggedIn() {
        framesFollowTheClock()
        val main = open("https://www.newsapp.example/luisterlijst")
        await { "Nog geen podcasts bewaard" in texts(main.window.decorView) }
    }

    @Test
    fun aVideoLinkPlaysTheVideoInItsRecommendations() {
        val main = open("https://www.newsapp.example/video/video-1")

        var started: Intent? = null
        // nextStartedActivity consumes the intent, so the first non-null result is kept; a later
        // poll would return null.
        await { started = started ?: shadowOf(main).nextStartedActivity; started != null }
        assertEquals(VideoRecommendationsActivity::class.java.name, started!!.component?.className)
        // Counted before the video screen exists, so only streams it triggers make the later wait
        // pass.
        val before = PodcastRoutes.streamed.size
        val video = Robolectric.buildActivity(VideoRecommendationsActivity::class.java, started).also { opened += it }.setup().get()

        // The screen shows the production the API recommends first; played, its player loads the production's stream.
        await { "De Stadsreportage: de haven" in texts(video.window.decorView) }
        click(video.window.decorView, "Afspelen")
        await { PodcastRoutes.streamed.size > before }
        // The last entry PodcastRoutes recorded is the stream file the player asked for.
        assertEquals("tone.wav", PodcastRoutes.streamed.last())
    }

    @Test
    fun audioTheHostStartsPausesThePlayingVideo() {
        val main = open("https://www.newsapp.example/video/video-2")
        // peek leaves the intent in place, so the following nextStartedActivity still gets it.
        await { shadowOf(main).peekNextStartedActivity() != null }
        val video = Robolectric.buildActivity(VideoRecommendationsActivity::class.java, shadowOf(main).nextStartedActivity)
            .also { opened += it }.setup().get()
        await { "De Stadsreportage: het station" in texts(video.window.decorView) }
        click(video.window.decorView, "Afspelen")
        // The screen's player (video-2 loops, so it keeps playing until something pauses it).
        val player = { video.viewModelStore.keys().mapNotNull { video.viewModelStore[it] as? VideoController }.single() }
        await { player().state.isPlaying }

        // Starting a podcast hands the shared player to audio, which is what must pause the video.
        MCDPGAudioLauncher.create().launchPodcast("episode-1", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        // Waiting on the owner first means the pause is only checked once the podcast holds the
        // player.
        await { AmaliaKoinContext.instance.get<AmaliaAudioSharedPlayerOwnerHolder>().currentOwnerId == "podcast:episode-1" }
        await { player().state.isPaused }
    }
}
