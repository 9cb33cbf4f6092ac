/*
 * Launches an episode the API does not know and checks that the launch ends without any owner of
 * the shared player being set. The After hook waits until audio has ended, so no message of the
 * player reaches the next test.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.audioEnded
import start.await

/**
 * The host starts audio through the launcher (MediaDeepLinkTest plays a free episode, MainScreenTest shows a paid
 * one's paywall); an episode the API does not know plays nothing.
 */
@RunWith(AppTestRunner::class)
class MCDPGAudioLauncherTest {

    /** The audio a test started has ended, so none of its player's messages reaches the next test. */
    @After
    fun endAudio() = await { audioEnded() }

    @Test
    fun anUnknownEpisodePlaysNothing() {
        // A fresh launcher from create, so its handler's scope holds only this launch.
        val launcher = MCDPGAudioLauncher.create()
        launcher.launchPodcast("episode-404", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        // The API answers 404: the launch ends (no work of it left in its handler's scope) and nothing took the player.
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // The handler and its scope are private, so reflection reads them; the children of the
        // scope's Job are the launches still running, and none left means the 404 launch has
        // finished.
        val launches = (launcher.field("audioLauncherHandler").field("coroutineScope") as CoroutineScope).coroutineContext.job
        await { launches.children.none() }
        assertNull(AmaliaKoinContext.instance.get<AmaliaAudioSharedPlayerOwnerHolder>().currentOwnerId)
    }
}
