/*
 * Checks that the spacing provider handed to the media destinations adds the miniplayer's height
 * once audio starts. The provider is taken from the common UI module in the Koin context, entered
 * before it is read and exited at the end. The teardown waits until audio has ended, so playback
 * does not carry into another test.
 */
package app.main

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.audioEnded
import start.await

/** The media destinations make room at their bottom for the miniplayer while it shows. */
@RunWith(AppTestRunner::class)
class MiniplayerSpacingProviderTest {
    @After
    fun endAudio() = await { audioEnded() }

    @Test
    fun theSpacingGrowsByTheMiniplayerOnceAudioPlays() {
        // The provider the app's setup hands the destinations.
        val provider = AmaliaKoinContext.instance.get<AmaliaDestinationCommonUiModule>().spacingProvider
        provider.onEnterDestination()
        // No audio: the miniplayer height and the spacing (62 + 8 dp).
        await { provider.spacing == AmaliaDestinationSpacing(70) }
        assertEquals(AmaliaDestinationSpacing(70), provider.spacing)

        MCDPGAudioLauncher.create().launchPodcast("episode-1", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)
        // Playing a podcast raises the spacing from 70 to 132, so the miniplayer adds 62 dp to it.
        await { provider.spacing == AmaliaDestinationSpacing(132) }
        assertEquals(AmaliaDestinationSpacing(132), provider.spacing)
        provider.onExitDestination()
    }
}
