/*
 * Shows podcast info in a bottom sheet that asks to expand itself as soon as it is composed. The
 * sheet and its content both forward dismissal to the same onDismiss callback. The sheet is pushed
 * below the status bar with extra top padding, and its content is clipped so that only the top
 * corners are rounded.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.common.compose.sheet.rememberAmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun PodcastInfoOverlay(
    data: PodcastInfo,
    onDismiss: () -> Unit,
) {
    // Used for both top corners of the content clip, while the bottom corners are 0.dp, so only
    // the upper edge of the content is rounded.
    val cornerRadius = 30.dp

    // The LaunchedEffect below is keyed on this remembered instance, so it runs again only if the
    // state object changes, not on every recomposition.
    val state = rememberAmaliaBottomSheetState()
    // Open the sheet as soon as the overlay is shown
    LaunchedEffect(state) {
        state.expand()
    }

    AmaliaBottomSheet(
        sheetState = state,
        accessibleTitle = provideString(StringKey.Destination.Podcast.Common.InfoOverlayPaneTitle),
        onDismissRequest = onDismiss,
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 10.dp),
    ) {
        PodcastInfoOverlayContent(
            podcastInfo = data,
            onDismiss = onDismiss,
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)),
        )
    }
}

@Preview(name = "PodcastInfoOverlay")
@Composable
fun PreviewPodcastInfoOverlay() {
    PodcastDestinationPreviewRoot {
    }
}
