package start

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * No audio, or the audio player's playback has completed. A test that starts audio waits for this before it ends, so
 * none of its player's messages reaches the next test.
 */
fun audioEnded(): Boolean {
    var ended = true
    AmaliaKoinContext.instance.get<AmaliaCurrentAudioPlayerProvider>().withCurrentPlayer {
        ended = it.state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed
    }
    return ended
}
