/*
 * Builds a DefaultLoadControl whose minimum and maximum buffer durations come from the core
 * module's buffer settings. The durations that must be buffered before playback starts or resumes
 * are fixed.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule

internal class LoadControlFactory(
    private val commonModule: AmaliaPlayerCoreModule,
) {

    companion object {
        /**
         * Playback starts after 1000 ms is buffered, and resumes after 2000 ms once a rebuffer has
         * happened.
         */
        private const val BUFFER_FOR_PLAYBACK_MS = 1000
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000
    }

    fun create(): LoadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
        commonModule.bufferSettings.minimum.toInt(),
        commonModule.bufferSettings.target.toInt(),
        BUFFER_FOR_PLAYBACK_MS,
        BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
    ).build()
}
