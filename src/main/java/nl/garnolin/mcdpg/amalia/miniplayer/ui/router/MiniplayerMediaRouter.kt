package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule

/**
 * Routes miniplayer actions to screens; it holds no state, so each call goes straight to the audio
 * playback module.
 */
class MiniplayerMediaRouter(
    private val audioPlaybackModule: AmaliaAudioPlaybackModule,
) {

    /**
     * Opens the full screen player from the miniplayer.
     */
    fun openFullscreenPlayer() {
        audioPlaybackModule.showFullscreenAudioPlayer()
    }
}
