/*
 * Android view that holds a video surface, subtitles, an aspect-ratio layout and ad controls, and
 * exposes them to the player through AmaliaVideoViewProvider. Subclasses supply the inflated
 * binding. The provider members hand out its surface and ad containers, while the public setters
 * pass fullscreen, play and volume callbacks to the ad controls. updateState pushes a VideoState
 * snapshot into the controls and subtitles, and updateVideoSize resizes the aspect-ratio layout.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.VideoSize
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoState
import nl.garnolin.mcdpg.amalia.video.ui.common.util.calculateAspectRatio
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoViewBinding

internal abstract class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaVideoViewProvider {

    protected abstract val binding: VideoViewBinding

    override val surfaceView: SurfaceView
        get() = binding.surface

    /**
     * Registers these views as ad overlays so ad playback knows which views lie over the video;
     * only the ad controls are marked as controls, and the rest are marked as other.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> =
        listOf(
            AdOverlayInfo.Builder(binding.adControls, AdOverlayInfo.PURPOSE_CONTROLS).build(),
            AdOverlayInfo
                .Builder(binding.adContainer, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Container to host the ad overlay")
                .build(),
            AdOverlayInfo
                .Builder(binding.aspectRatioLayout, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Aspect ratio layout")
                .build(),
            AdOverlayInfo
                .Builder(binding.surface, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player surface view")
                .build(),
            AdOverlayInfo
                .Builder(binding.subtitleView, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player subtitles view")
                .build(),
        )

    fun setFullscreen(isFullscreen: Boolean) {
        binding.adControls.setFullscreen(isFullscreen)
    }

    fun setOnFullscreenListener(listener: () -> Unit) {
        binding.adControls.setOnFullscreenClickListener(listener)
    }

    fun setOnTogglePlayListener(listener: () -> Unit) {
        binding.adControls.setOnPlayPauseClickListener(listener)
    }

    fun setOnToggleVolumeListener(listener: () -> Unit) {
        binding.adControls.setOnVolumeClickListener(listener)
    }

    fun updateState(isInPipMode: Boolean, state: VideoState) {
        // In picture-in-picture, both ad controls and subtitles are hidden whatever the state
        // says; the play, mute and cue values are still applied.
        binding.adControls.isVisible = !isInPipMode && state.showAdControls
        binding.subtitleView.isVisible = !isInPipMode
        binding.adControls.setPlayState(state.playState)
        binding.adControls.setMuted(state.isMuted)
        // A null subtitleCues passes null cues, which clears the subtitles shown.
        binding.subtitleView.setCues(state.subtitleCues?.cues)
    }

    override fun updateVideoSize(size: VideoSize) {
        // A zero width or height yields 0f from calculateAspectRatio.
        binding.aspectRatioLayout.setAspectRatio(size.calculateAspectRatio())
    }

    override val adContainer: FrameLayout get() = binding.adContainer

    override fun getAdViewGroup(): FrameLayout = binding.adViewGroup
}
