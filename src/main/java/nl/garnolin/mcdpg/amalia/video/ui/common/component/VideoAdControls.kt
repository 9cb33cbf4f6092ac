/*
 * Builds an Android view with fullscreen, play/pause and volume icons for ads, inflated through a
 * view binding into this FrameLayout. Callers push state in through the setters, and each setter
 * only swaps the drawable of one button. Callers also register click callbacks that forward taps
 * without arguments. No state is kept here, so each icon shows whatever was last set, and the
 * caller must call the matching setter again after every change.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoAdControlsBinding

class VideoAdControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's children directly into this frame
     * at construction.
     */
    private val binding = VideoAdControlsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These getters read through the binding on each access instead of caching the views.
     */
    private val fullscreenButton: ImageView get() = binding.fullscreenButton

    private val playPauseButton: ImageView get() = binding.playPauseButton

    private val volumeButton: ImageView get() = binding.volumeButton

    fun setFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
            fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_exit)
        } else {
            fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_enter)
        }
    }

    fun setMuted(isMuted: Boolean) {
        if (isMuted) {
            volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_off)
        } else {
            volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_on)
        }
    }

    /**
     * Each call replaces any earlier listener on that button. The tapped view is not passed on to
     * the callback.
     */
    fun setOnFullscreenClickListener(listener: () -> Unit) {
        fullscreenButton.setOnClickListener { listener() }
    }

    fun setOnPlayPauseClickListener(listener: () -> Unit) {
        playPauseButton.setOnClickListener { listener() }
    }

    fun setOnVolumeClickListener(listener: () -> Unit) {
        volumeButton.setOnClickListener { listener() }
    }

    /**
     * Only the Playing state shows the pause icon. Every other state shows the play icon.
     */
    fun setPlayState(state: AmaliaPlayButtonState) {
        val playing = state is AmaliaPlayButtonState.Playing
        if (playing) {
            playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_pause)
        } else {
            playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_play)
        }
    }
}
