package nl.garnolin.mcdpg.amalia.audio.playback.intent

import android.os.Looper
import app.main.TemptationAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.audioEnded

/** The host starts audio through the launcher; the paywall decides, and the SDK plays it in the app's audio service. */
@RunWith(AppTestRunner::class)
class MCDPGAudioLauncherTest {

    private val owner get() = AmaliaKoinContext.instance.get<AmaliaAudioSharedPlayerOwnerHolder>()

    private fun await(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun awaitOwner(id: String, millis: Long = 10_000): String? {
        await(millis) { owner.currentOwnerId == id }
        return owner.currentOwnerId
    }

    /** The audio a test started has ended, so none of its player's messages reaches the next test. */
    @After
    fun endAudio() = start.await { audioEnded() }

    @Test
    fun aPodcastEpisodeFromTheApiPlaysInTheSharedPlayer() {
        MCDPGAudioLauncher.create().launchPodcast("episode-1", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        assertEquals("podcast:episode-1", awaitOwner("podcast:episode-1"))
    }

    @Test
    fun aPaidEpisodeIsNotPlayedAndItsPaywallIsPublished() {
        val auth = AmaliaKoinContext.instance.get<AmaliaAuthCoreModule>().authProvider as TemptationAuthProvider
        MCDPGAudioLauncher.create().launchPodcast("episode-2", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        // The paywall service answers the episode as paid for a user who has not paid.
        await { auth.getStateFlow().value.temptationView != null }
        assertTrue(auth.getStateFlow().value.temptationView!!.reducedContent)
        assertNull(awaitOwner("podcast:episode-2", 1_000))
    }

    @Test
    fun anUnknownEpisodePlaysNothing() {
        MCDPGAudioLauncher.create().launchPodcast("episode-404", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        // The API answers 404: nothing takes the player.
        assertNull(awaitOwner("podcast:episode-404", 3_000))
    }
}
