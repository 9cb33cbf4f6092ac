/*
 * Shows an embeddable card for one podcast, identified by its media ID, drawn over a blurred cover
 * image. The public composable gets a view model keyed by that ID and watches its state. It passes
 * that state and the user's bookmark, play and seek events to a stateless content composable. The
 * content stacks a header, playback controls and a footer inside one box. It also sets the order
 * in which accessibility services read them.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * <en> Podcast single embed. </en>
 * <nl> Podcast enkelvoudig item. </nl>
 *
 * @param mediaId <en> The unique ID of the podcast. </en>
 * <nl> De unieke ID van de podcast. </nl>
 * @param modifier <en> [Modifier] for the embed element, allowing styling/layout customization. </en>
 * <nl> [Modifier] voor podcast item, om styling/lay-out aan te passen. </nl>
 */
@Composable
internal fun PodcastSingleEmbed(
    mediaId: String,
    modifier: Modifier = Modifier,
    viewModel: PodcastSingleEmbedViewModel = koinViewModel(
        key = mediaId,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(mediaId) },
    ),
) {
    // Each new value from the view model's state flow recomposes the card, and the delegate reads
    // the current value.
    val state by viewModel.state.collectAsState()
    // The lambdas forward each user action unchanged to the view model, so the content below never
    // touches the view model and can be previewed with mock state.
    PodcastSingleEmbedContent(
        modifier = modifier,
        state = state,
        onBookmarkClick = { viewModel.onBookmarkClick(it) },
        onPlayClick = { viewModel.onPlayButtonClick(it) },
        onSeekChange = {
            viewModel.onSeekChange(it)
        },
        onSeekStop = { viewModel.onSeekStop() },
    )
}

/**
 * Stateless layout: it reads every value from the state and reports every interaction through the
 * callbacks it is given.
 */
@Composable
private fun PodcastSingleEmbedContent(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (bookmarked: Boolean) -> Unit,
    onPlayClick: (state: AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A missing image URL becomes an empty string here. The rounded clip is applied before the
    // background, so the background color also gets the 8dp corners.
    BlurredImage(
        imageUrl = state.imageUrl ?: "",
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PodcastSingleEmbedDefaults.backgroundColor)
            .fillMaxWidth(),
        fadeColor = if (state.imageUrl != null) {
            // The half-transparent black fade is used only when an image URL exists, which keeps
            // the white-on-image content readable.
            Color.Black.copy(alpha = 0.5f)
        } else {
            // Without an image URL there is no fade, and the background color shows as it is.
            Color.Transparent
        },
    ) {
        // The box has padding on the start, top and end but none at the bottom, so the
        // bottom-aligned footer reaches the card's lower edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .semantics(mergeDescendants = false) {
                    // Group children for accessibility traversal.
                    isTraversalGroup = true
                },
        ) {
            // Within the traversal group, lower traversal indices are read first, so the order is
            // header, then controls, then footer.
            PodcastSingleEmbedHeader(
                state = state,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .semantics(mergeDescendants = false) { traversalIndex = 1f },
            )
            // Moving the controls up 32dp puts their bottom edge 32dp above the box's bottom,
            // inside the 48dp band the footer fills.
            PodcastSingleEmbedControls(
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStop = onSeekStop,
                modifier = Modifier
                    .offset(y = (-32).dp)
                    .align(Alignment.BottomCenter)
                    .semantics(mergeDescendants = false) { traversalIndex = 2f },
            )
            // Declared last, the footer is drawn on top of the controls wherever the two overlap.
            PodcastSingleEmbedFooter(
                state = state,
                modifier = Modifier
                    .height(48.dp)
                    .align(Alignment.BottomCenter)
                    .semantics(mergeDescendants = false) { traversalIndex = 3f },
                onBookmarkClick = onBookmarkClick,
            )
        }
    }
}

/**
 * The preview gives a fixed 200dp height, because the inner box fills whatever size the card gets.
 */
@Preview(device = Devices.DESKTOP)
@Composable
fun PodcastSingleEmbedContentPreview() {
    PodcastSingleEmbedContent(
        modifier = Modifier.height(200.dp),
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        onPlayClick = { },
        onSeekChange = {},
        onSeekStop = {},
    )
}
