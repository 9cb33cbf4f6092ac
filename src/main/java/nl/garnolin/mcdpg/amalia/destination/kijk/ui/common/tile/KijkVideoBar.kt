/*
 * Draws a horizontal video tile with a fixed-size thumbnail box on the left and the title on the
 * right, all built from one AmaliaKijkBarData. KijkVideoBar reads isPlaying once and derives an
 * animated alpha from it, which dims the thumbnail and title. The same flag also disables the row
 * click, hides the play button and switches StateLabel from the duration to a current-video label.
 * Clicks are reported upward as a VideoBarClick carrying the data's id and link. Semantics
 * traversal indices make accessibility read the title before the thumbnail and its label, even
 * though the thumbnail comes first visually.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIconSize
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoDurationText

/**
 * Kijk specific VideoBar
 * This VideoBar shows information about a video, namely the image, title, authentication level and either the
 * duration or a current video label.
 * If `isPlaying` is set to true within [AmaliaKijkBarData], the bar is not clickable, the image and title are reduced
 * to 30% opacity, the play button is hidden and the current video label is shown on the image.
 * If `isPlaying` is set to false within [AmaliaKijkBarData], a play button is shown in the center of the image and the
 * duration is shown on the image.
 * The authentication level is always shown in the top right corner of the image.
 *
 * @param data Custom video bar information
 * @param onClick Called with a [KijkContentAction.ItemClick.VideoBarClick] when the bar is clicked
 * @param modifier Modifier that applies to the entire Composable
 */
@Composable
internal fun KijkVideoBar(
    data: AmaliaKijkBarData,
    onClick: (KijkContentAction.ItemClick.VideoBarClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    val isPlaying = data.isPlaying
    // Moves between 1.0 and 0.3 rather than jumping, so switching isPlaying from false to true
    // fades the thumbnail and title down to 30% with the default animation spec; the label only
    // names the animation for tooling.
    val isPlayingAlpha by animateFloatAsState(
        targetValue = if (isPlaying) 0.3f else 1.0f,
        label = "PlayingAlphaAnimation",
    )
    // The whole row is the click target, and clicking is disabled while playing, so the bar of the
    // current video cannot be selected again. isTraversalGroup makes the traversalIndex values of
    // the children order focus within this row: title (0) before thumbnail box (1).
    Row(
        modifier = modifier
            .testTag("VideoBar")
            .fillMaxWidth()
            .clickable(enabled = !isPlaying) { onClick(KijkContentAction.ItemClick.VideoBarClick(data.id, data.link)) }
            .semantics(mergeDescendants = false) { isTraversalGroup = true },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Width and height come from KijkVideoBarDefaults, so every bar shares one thumbnail size.
        // BottomEnd content alignment is passed for children that set no alignment of their own,
        // such as StateLabel.
        AmaliaImageBox(
            image = data.image,
            modifier = Modifier
                .width(KijkVideoBarDefaults.imageWidth)
                .height(KijkVideoBarDefaults.imageHeight)
                .zIndex(1f)
                .semantics(mergeDescendants = false) { traversalIndex = 1f },
            contentAlignment = Alignment.BottomEnd,
        ) { image ->
            val placeholder = previewPlaceholder()
            // matchParentSize fills the box without changing its measured size. Only this image
            // modifier carries the alpha, so the auth icon and state label drawn after it keep
            // full opacity.
            val imageModifier = Modifier
                .matchParentSize()
                .alpha(isPlayingAlpha)
                .clip(RoundedCornerShape(5.dp))

            val inspectionMode = LocalInspectionMode.current
            // The image is decorative because the title carries the meaning, so it has no content
            // description. Crop fills the rounded rectangle, and the preview placeholder is shown
            // on a load error. In inspection mode, conditional also receives a fill in the
            // destination's background colour.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = imageModifier.conditional(inspectionMode) { background(colors.background) },
                error = placeholder,
                contentScale = ContentScale.Crop,
            )
            if (!isPlaying) {
                // Purely visual: enabled is false and onClick is empty, so the row's clickable is
                // the only action this tile wires up.
                AmaliaPlayButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    state = AmaliaPlayButtonState.Idle,
                    enabled = false,
                    iconSize = 16.dp,
                    colors = AmaliaPlayButtonDefaults.colors(
                        colors.playButtonContainer,
                        colors.playButtonContent,
                    ),
                    onClick = {},
                )
            }
            // Declared after the image so it draws on top, inset 4dp from the top right corner,
            // and it is not dimmed while playing.
            AmaliaVideoAuthIcon(
                size = AmaliaVideoAuthIconSize.SMALL,
                authLevel = data.authLevel,
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.TopEnd),
            )
            // traversalIndex 2 places the label after the rest of the thumbnail content in
            // accessibility order.
            StateLabel(
                modifier = Modifier.semantics(mergeDescendants = false) { traversalIndex = 2f },
                isPlaying = isPlaying,
                data = data,
            )
        }

        // weight with fill set to false lets the title take at most the remaining width without
        // being stretched to it, so long titles ellipsize instead of squeezing the thumbnail.
        // traversalIndex 0 makes the title read first.
        Text(
            modifier = Modifier
                .alpha(isPlayingAlpha)
                .weight(1f, false)
                .semantics(mergeDescendants = false) { traversalIndex = 0f },
            text = data.title,
            color = colors.text,
            overflow = TextOverflow.Ellipsis,
            style = typography.heading3,
        )
    }
}

@Preview
@Composable
private fun KijkVideoBarPreview(@PreviewParameter(BooleanPreviewProvider::class) isPlaying: Boolean) {
    KijkDestinationPreview {
        // Copies the shared preview data with the provider's Boolean, giving one preview per
        // isPlaying value.
        KijkVideoBar(
            data = getPreviewKijkBarData().copy(isPlaying = isPlaying),
            onClick = {},
        )
    }
}

/**
 * Overlay for the thumbnail that shows the uppercased current-video string while playing, and
 * otherwise the duration, or nothing when duration is null. The semi-transparent black background
 * is applied inside the 4dp padding, so it covers only the content area and not the padding.
 */
@Composable
private fun StateLabel(
    isPlaying: Boolean,
    data: AmaliaKijkBarData,
    modifier: Modifier = Modifier,
) {
    val typography = LocalAmaliaTypography.current
    val amaliaColors = AmaliaColors
    Row(
        modifier = modifier
            .padding(4.dp)
            .background(amaliaColors.black.alpha50),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isPlaying) {
            Text(
                text = provideString(StringKey.Media.Video.CurrentVideo).uppercase(),
                modifier = Modifier.padding(vertical = 4.dp, horizontal = 6.dp),
                style = typography.body3,
                color = amaliaColors.white,
            )
        } else {
            // duration is converted to Long for AmaliaVideoDurationText. When it is null, no child
            // is added and the row stays empty.
            data.duration?.let {
                AmaliaVideoDurationText(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .padding(start = 6.dp, end = 4.dp),
                    duration = it.toLong(),
                    color = amaliaColors.white,
                    style = typography.body3,
                )
            }
        }
    }
}
