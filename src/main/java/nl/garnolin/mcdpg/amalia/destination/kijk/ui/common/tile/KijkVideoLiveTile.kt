/*
 * Renders a clickable tile for one live video item: a rounded 16:9 image with overlays, followed
 * by the title and an optional live date label. Tapping anywhere on the tile sends a
 * VideoLiveTileClick with the data's id and link to the caller's onClick. Which overlays appear
 * depends on data.liveEvent: a play button when the event exists and is not upcoming, and a live
 * banner when it is live. The tile merges its children's semantics and orders them with
 * traversalIndex values 0 to 3, so the title, date, image and auth icon are visited in that order.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveTileData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.R
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkLiveDateLabel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.model.Image as AmaliaImage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLiveTileData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIcon

/**
 * Stateless: everything shown comes from data, and the caller decides what a click does.
 */
@Composable
internal fun KijkVideoLiveTile(
    data: AmaliaKijkLiveTileData,
    onClick: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier
) {
    // Colors and typography come from composition locals, so the tile follows whatever theme
    // providers wrap it.
    val amaliaKijkColors = LocalKijkDestinationColors.current
    val amaliaTypography = LocalAmaliaTypography.current
    // Putting clickable on the outer column makes the whole tile one tap target. mergeDescendants
    // folds the children into one semantics node, and isTraversalGroup keeps the children's
    // traversalIndex values scoped to this tile.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .testTag("VideoLiveTile")
            .clickable { onClick(KijkContentAction.ItemClick.VideoLiveTileClick(data.id, data.link)) }
            .semantics(mergeDescendants = true) { isTraversalGroup = true }
    ) {
        // aspectRatio comes before fillMaxWidth, so the height follows from the available width.
        // For example, 320dp wide gives 180dp tall.
        AmaliaImageBox(
            image = data.image,
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .zIndex(2f)
                .semantics { traversalIndex = 2f }
        ) {
            // The AmaliaImageBox content lambda passes the image model in as it. Crop fills the
            // 16:9 box with no empty bands, and previewPlaceholder is shown if loading fails.
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                error = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )

            // The comparison is with false rather than using negation: when liveEvent is null the
            // left side is null, not false, so no play button is shown.
            if (data.liveEvent?.isUpcoming() == false) {
                AmaliaPlayButton(
                    state = AmaliaPlayButtonState.Idle,
                    modifier = Modifier.align(Alignment.Center),
                    iconSize = 24.dp,
                    colors = AmaliaPlayButtonDefaults.colors(
                        containerColor = amaliaKijkColors.playButtonContainer,
                        contentColor = amaliaKijkColors.playButtonContent
                    ),
                    onClick = {}
                )
            }

            // This overlay fills the image with an 8dp inset, so the auth icon and live banner sit
            // just inside the image's corners.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                AmaliaVideoAuthIcon(
                    data.authLevel,
                    modifier = Modifier.align(Alignment.TopEnd).semantics { traversalIndex = 3f }
                )
                // The comparison is with true, so a null liveEvent shows no banner. The banner has
                // a fixed 26dp height and no content description.
                if (data.liveEvent?.isLive() == true) {
                    Image(
                        painter = painterResource(R.drawable.mcdpg_live_banner),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .height(26.dp)
                    )
                }

            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // traversalIndex 0 makes the title the first element read within the tile.
            Text(
                text = data.title,
                style = amaliaTypography.heading3,
                color = amaliaKijkColors.text,
                modifier = Modifier.semantics { traversalIndex = 0f }
            )
            // The date label is added only when liveEvent is present. Otherwise the title is the
            // only text below the image.
            data.liveEvent?.let {
                KijkLiveDateLabel(
                    it,
                    Modifier.semantics { traversalIndex = 1f },
                    amaliaKijkColors.text,
                    amaliaTypography.body1
                )
            }
        }
    }
}

@Preview
@Composable
private fun KijkVideoLiveTilePreview() {
    // Sample data from getPreviewKijkLiveTileData is used, and the onClick lambda is empty.
    KijkDestinationPreview {
        KijkVideoLiveTile(
            data = getPreviewKijkLiveTileData(),
            onClick = {}
        )
    }
}
