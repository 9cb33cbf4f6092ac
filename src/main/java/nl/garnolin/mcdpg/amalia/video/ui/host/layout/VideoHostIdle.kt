/*
 * Renders an idle video tile with a thumbnail, a centered play button, an auth icon in the
 * top-right corner and a duration badge in the bottom-right corner. A tap anywhere on the tile
 * sends a Play action carrying the state's playable to onAction. The image comes from the metadata
 * at high density, and AmaliaImageBox hands the content lambda the imageUrl to load. The
 * thumbnail's scaling follows the config. A preview renders the layout once for each skin type
 * from the provider.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoDuration
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoPlayButton
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.contentScale
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.AmaliaVideoSkinTypeProvider
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoPlayable
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostAction
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState

@Composable
internal fun VideoHostIdle(
    state: VideoHostState.ContentState.IdleState,
    config: AmaliaVideoConfig,
    onAction: (VideoHostAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click handler and traversal grouping sit on the outer box, so the whole tile is one tap
    // target and its children are read together by accessibility services.
    AmaliaImageBox(
        image = state.playable.metaData?.image,
        modifier = modifier
            .clickable(onClick = { onAction(VideoHostAction.Play(state.playable)) })
            .semantics { isTraversalGroup = true },
        density = Image.Density.HIGH,
    ) { imageUrl ->
        val title = state.playable.metaData?.title
        // The scale is derived from the config's thumbnailScale through the contentScale
        // extension, not fixed here.
        val contentScale = config.thumbnailScale.contentScale

        // The title doubles as the image's content description, so the image has no description
        // when metadata or its title is null.
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )

        // The button is hidden from accessibility services; the surrounding box handles the click.
        VideoPlayButton(
            state = AmaliaPlayButtonState.Idle,
            modifier = Modifier.align(Alignment.Center).clearAndSetSemantics {},
        )

        // The 10dp padding keeps both icons inset from the edges, and fillMaxSize lets TopEnd and
        // BottomEnd alignment reach the tile's corners.
        val iconsModifier = Modifier.padding(10.dp).fillMaxSize()
        Box(modifier = iconsModifier) {
            AmaliaVideoAuthIcon(
                authLevel = state.playable.authLevel,
                modifier = Modifier.align(Alignment.TopEnd),
            )

            // The badge appears only when metadata and a duration exist and the duration is
            // positive, so a duration of 0 or less shows nothing.
            state.playable.metaData?.duration?.takeIf { it > 0 }?.let { duration ->
                VideoDuration(
                    duration = duration,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
        }
    }
}

@Preview(name = "Idle")
@Composable
private fun Preview(@PreviewParameter(AmaliaVideoSkinTypeProvider::class) skinType: AmaliaVideoSkinType) {
    // Each skin type from the provider is copied onto the shared preview playable, which gives one
    // preview per skin.
    val playable = previewVideoPlayable.copy(skinType = skinType)
    VideoPreview(playable) {
        VideoHostIdle(
            state = VideoHostState.ContentState.IdleState(playable),
            config = AmaliaVideoConfig(),
            onAction = {},
        )
    }
}
