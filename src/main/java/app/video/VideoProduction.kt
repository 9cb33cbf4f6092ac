package app.video

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.game.GameEmbedded
import brand.compactTeaserTitleTextStyle
import com.dallania.module.network.model.VideoProductionComponent
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import section.teasers.videocarousel.NativeVideo

@Composable
fun VideoProduction(component: VideoProductionComponent, onLinkClicked: (url: String) -> Unit) {
    // Nothing is rendered when productionId is null; for the two game types the id is passed on as
    // the embed url, with a game view model of its own for each id.
    component.productionId?.let { productionId ->
        when (val type = component.type ?: "") {
            "video-fox-highlights", "video" ->
                NativeVideo(productionId, component.getPlaybackOptions().copy(autoPlay = false))

            "game-inline", "game-link" ->
                GameEmbedded(viewModel(key = productionId), id = productionId, onLinkClicked = onLinkClicked)

            "video-playlist" ->
                VideoPlaylist(productionId, onLinkClicked)

            else ->
                Text(
                    text = type,
                    style = compactTeaserTitleTextStyle(),
                )
        }
    }
}

/**
 * Without player options the default playback options are used.
 */
private fun VideoProductionComponent.getPlaybackOptions() =
    playerOptions?.let { MCDPGVideoPlaybackOptions.fromTufTuf(it) } ?: MCDPGVideoPlaybackOptions()
