/*
 * Draws one clickable video tile for the Kijk destination: a rounded 16:9 thumbnail with overlays
 * above the title. A tap reports a VideoSquareClick carrying the item's id and link. The data's
 * isPlaying flag drives most of the layout. It disables the click, dims the thumbnail and title to
 * 30% opacity, hides the centred play button and swaps the duration badge for an uppercase
 * current-video label. Semantics traversal indexes make accessibility services read the title
 * first, then the thumbnail, then the auth icon.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoDurationText

@Composable
internal fun KijkVideoSquare(
    data: AmaliaKijkSquareData,
    onClick: (KijkContentAction.ItemClick.VideoSquareClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors and typography come from composition locals; the preview provides them by wrapping
    // the tile in KijkDestinationPreview.
    val kijkColors = LocalKijkDestinationColors.current
    val amaliaTypography = LocalAmaliaTypography.current

    val isPlaying = data.isPlaying

    // The currently playing item is dimmed
    val imageAlpha = if (isPlaying) 0.3f else 1f

    // The same 8 dp serves as the gap between thumbnail and title and as the title's bottom
    // padding.
    val contentPadding = 8.dp
    // While playing, the click is disabled, so tapping the current video emits no action. As a
    // traversal group, the Column keeps its children's traversalIndex values ordered only within
    // this tile.
    Column(
        modifier = modifier
            .clickable(enabled = !isPlaying) { onClick(KijkContentAction.ItemClick.VideoSquareClick(data.id, data.link)) }
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(contentPadding)
    ) {
        // zIndex(1f) raises the thumbnail box in drawing order above the title. AmaliaImageBox
        // hands the resolved imageUrl to the content lambda, which layers the image and its
        // overlays.
        AmaliaImageBox(
            image = data.image,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(5.dp))
                .zIndex(1f)
                .semantics {
                    // The test tag lets UI tests find the thumbnail. traversalIndex 1 places it
                    // after the title (0) and before the auth icon (2).
                    testTag = "VideoSquare"
                    traversalIndex = 1f
                },
        ) { imageUrl ->
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .alpha(imageAlpha),
                error = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )

            // The play button appears only for items that are not playing. It is purely visual,
            // disabled with a no-op handler, while the Column's clickable is what reports taps.
            if (!isPlaying) {
                AmaliaPlayButton(
                    state = AmaliaPlayButtonState.Idle,
                    modifier = Modifier.align(Alignment.Center),
                    enabled = false,
                    onClick = {},
                    elevation = 24.dp,
                    colors = AmaliaPlayButtonDefaults.colors(
                        containerColor = kijkColors.playButtonContainer,
                        contentColor = kijkColors.playButtonContent
                    )
                )
            }

            // The overlay box covers the whole thumbnail inset by 8 dp, so the corner badges sit 8
            // dp from the edges. It forms its own traversal group.
            Box(modifier = Modifier
                .matchParentSize()
                .padding(8.dp)
                .semantics { isTraversalGroup = true }) {
                // The auth icon sits top-right, and traversalIndex 2 makes it the last element
                // read in the tile.
                AmaliaVideoAuthIcon(
                    authLevel = data.authLevel,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .semantics { traversalIndex = 2f },
                )

                // For the playing item, the bottom-right corner shows the localized current-video
                // string, uppercased on a 50% black background, where the duration would otherwise
                // be.
                if (isPlaying) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .background(AmaliaColors.black.alpha50)
                            .padding(
                                horizontal = 6.dp,
                                vertical = 4.dp
                            ),
                        text = provideString(StringKey.Media.Video.CurrentVideo).uppercase(),
                        color = AmaliaColors.white,
                        style = amaliaTypography.body3
                    )
                } else {
                    // A null duration shows no badge at all. The value is widened to Long because
                    // AmaliaVideoDurationText takes a Long.
                    data.duration?.let { duration ->
                        AmaliaVideoDurationText(
                            duration = duration.toLong(),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .background(AmaliaColors.black.alpha50)
                                .padding(
                                    horizontal = 6.dp,
                                    vertical = 4.dp
                                ),
                            color = AmaliaColors.white,
                            style = amaliaTypography.body3,
                        )
                    }
                }
            }
        }

        // The title uses the same imageAlpha as the thumbnail, so both dim together while playing.
        // traversalIndex 0 makes it the first thing read.
        Text(
            text = data.title,
            color = kijkColors.text,
            style = amaliaTypography.heading3,
            modifier = Modifier
                .alpha(imageAlpha)
                .padding(bottom = contentPadding)
                .semantics { traversalIndex = 0f }
        )
    }
}

/**
 * The preview is rendered once for each Boolean from BooleanPreviewProvider, copying the sample
 * data with that isPlaying value to show both states.
 */
@DevicePreviews
@Composable
private fun KijkVideoSquarePreview(
    @PreviewParameter(BooleanPreviewProvider::class) isPlaying: Boolean
) {
    KijkDestinationPreview {
        KijkVideoSquare(
            data = getPreviewKijkSquareData().copy(isPlaying = isPlaying),
            onClick = { },
        )
    }
}
