/*
 * Two checks for await about the audio SDK. Each reads one object from the SDK's Koin context and
 * reports through a flag that only the provider's callback can change.
 */
package start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * No audio, or the audio player's playback has completed. A test that starts audio waits for this before it ends, so
 * none of its player's messages reaches the next test.
 */
fun audioEnded(): Boolean {
    var ended = true
    // The flag starts true and changes only inside this callback, which is how having no player
    // reads as ended.
    AmaliaKoinContext.instance.get<AmaliaCurrentAudioPlayerProvider>().withCurrentPlayer {
        ended = it.state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed
    }
    return ended
}

/**
 * The app has started (Robolectric makes it when it is first asked for) and the media controller that the media SDK's
 * install connects to its audio service is connected. A player made before that drops the commands it is given (as
 * AmaliaAudioPlayerImpl says), so a test that plays as soon as the app has started waits for this first, as a user's
 * tap comes after the start.
 */
fun audioControllerConnected(): Boolean {
    // Its result is dropped: the call makes the application, and with it the context read below,
    // exist before the lookup.
    ApplicationProvider.getApplicationContext<Application>()
    var connected = false
    // connected turns true only if the provider runs the block, so a check made too early gives
    // false and await steps on and tries again.
    AmaliaKoinContext.instance.get<AmaliaMediaControllerProvider>().withController { connected = true }
    return connected
}
