/*
 * User actions a video player reports: fullscreen by rotation or click, or a tapped clickout.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

sealed interface AmaliaVideoPlayerInteraction {
    data object RotateToFullscreen : AmaliaVideoPlayerInteraction

    data object ClickToFullscreen : AmaliaVideoPlayerInteraction

    data class ClickoutClicked(val clickout: AmaliaVideoClickout) : AmaliaVideoPlayerInteraction
}
