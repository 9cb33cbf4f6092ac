/*
 * Lays out the video recommendations screen: a player, optional production details and a
 * scrollable list of recommended productions, arranged side by side or stacked depending on device
 * orientation. The internal entry point remembers one player key and session id and passes them,
 * with the state, picture-in-picture state and action callback, to the layout that matches the
 * orientation. Both layouts scroll the list to the current video's index whenever that index
 * changes. Tapping a recommendation scrolls the list back to the top and forwards a click action.
 * In picture-in-picture mode both layouts hide the details and the list, leaving only the player.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.util.UUID
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsAction
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsState
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsItem
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsPlayer
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsProductionDetails
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.getPreviewVideoRecommendationsContentState
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.VideoRecommendationsPreview
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsColors
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState

/**
 * Landscape arrangement: the player and details sit in a weighted column on the left, and a
 * 300dp-wide recommendations list sits on the right.
 */
@Suppress("LongMethod")
@Composable
private fun LandscapeLayout(
    largeThumbnails: Boolean,
    state: VideoRecommendationsState.ContentState,
    pipState: AmaliaPictureInPictureState,
    playerKey: UUID,
    playerSessionId: String,
    onAction: (VideoRecommendationsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scope lets click handlers start the scroll animation outside composition. The list state
    // is shared by the effect below and the LazyColumn, so both drive the same list.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Keyed on the index, so the effect restarts and cancels any running scroll each time the
    // index changes. A null index scrolls nothing; an index of 3 scrolls item 3 into view.
    LaunchedEffect(state.currentVideoIndex) {
        // make sure the recommendation of the current video is visible
        state.currentVideoIndex?.also {
            listState.animateScrollToItem(it)
        }
    }

    // Outside picture-in-picture mode the row keeps 16dp at its end. In that mode no padding is
    // applied.
    Row(
        modifier = modifier
            .conditional(!pipState.isInPipMode) {
                padding(end = 16.dp)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives this column all width left after the 300dp list. When the list is hidden
        // in picture-in-picture mode, the column takes the full row.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight()
                .conditional(!pipState.isInPipMode) {
                    padding(horizontal = 48.dp, vertical = 16.dp)
                },
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In picture-in-picture mode the player fills the column. Otherwise weight with fill =
            // false caps its height to the space left beside the details.
            // matchHeightConstraintsFirst = true sizes the 16:9 box from the height first, so
            // 300dp of available height gives roughly 533dp of width instead of overflowing
            // vertically.
            val playerModifier = Modifier
                .conditional(pipState.isInPipMode) {
                    fillMaxSize()
                }
                .conditional(!pipState.isInPipMode) {
                    fillMaxWidth()
                        .weight(1F, fill = false)
                        .aspectRatio(
                            ratio = AmaliaAspectRatio.RATIO_16_9.getRatio(),
                            matchHeightConstraintsFirst = true,
                        )
                }

            // The key and session id come from the entry point, so the player receives the same
            // values in either layout.
            VideoRecommendationsPlayer(
                data = state.playerData,
                pipState = pipState,
                playerKey = playerKey,
                playerSessionId = playerSessionId,
                onAction = onAction,
                modifier = playerModifier,
            )

            // Details are shown only when they are non-null and the screen is not in
            // picture-in-picture mode.
            state.videoDetails.takeUnless { pipState.isInPipMode }?.also {
                // This call passes false as a third positional argument, while the portrait layout
                // leaves that parameter at its default.
                VideoRecommendationsProductionDetails(
                    data = it,
                    modifier = Modifier.fillMaxWidth(),
                    false,
                )
            }
        }
        // The recommendations list exists only outside picture-in-picture mode. While it is
        // absent, its list state is not attached to any list.
        val showExtras = !pipState.isInPipMode
        if (showExtras) {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(300.dp),
                contentPadding = PaddingValues(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The index is the item's position in productions. It is sent in the click action
                // together with the recommendationId shared by the whole list.
                itemsIndexed(state.recommendations.productions) { index, recommendation ->
                    VideoRecommendationsItem(
                        largeThumbnails = largeThumbnails,
                        recommendation = recommendation,
                        onClick = {
                            scope.launch {
                                // The scroll runs in its own coroutine, so onAction is called
                                // immediately without waiting for the animation to finish.
                                listState.animateScrollToItem(0)
                            }
                            onAction(
                                VideoRecommendationsAction.RecommendationClick(
                                    index = index,
                                    recommendationId = state.recommendations.recommendationId,
                                    recommendation = recommendation
                                )
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Portrait arrangement: the player and details are stacked at the top, with the recommendations
 * list filling the remaining height below them.
 */
@Suppress("LongMethod")
@Composable
private fun PortraitLayout(
    largeThumbnails: Boolean,
    state: VideoRecommendationsState.ContentState,
    pipState: AmaliaPictureInPictureState,
    playerKey: UUID,
    playerSessionId: String,
    onAction: (VideoRecommendationsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Same as in landscape: each change of the current index restarts the scroll, and a null index
    // does nothing.
    LaunchedEffect(state.currentVideoIndex) {
        // make sure the recommendation of the current video is visible
        state.currentVideoIndex?.also {
            listState.animateScrollToItem(it)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The player and details are grouped inside AmaliaVideoContainer as one block above the
        // list.
        AmaliaVideoContainer {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // matchHeightConstraintsFirst = false derives the height from the width, so a
                // 360dp-wide screen gives a player about 202.5dp tall.
                VideoRecommendationsPlayer(
                    data = state.playerData,
                    pipState = pipState,
                    playerKey = playerKey,
                    playerSessionId = playerSessionId,
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(
                            ratio = AmaliaAspectRatio.RATIO_16_9.getRatio(),
                            matchHeightConstraintsFirst = false,
                        ),
                )

                // Shown only outside picture-in-picture mode and only when details exist.
                state.videoDetails.takeUnless { pipState.isInPipMode }?.also {
                    VideoRecommendationsProductionDetails(
                        data = it,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        val showExtras = !pipState.isInPipMode
        if (showExtras) {
            // Weight 1f gives the list only the height left below the player block, so it scrolls
            // within that space instead of pushing content off screen.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each item's click carries its position and the list-wide recommendationId, as in
                // landscape.
                itemsIndexed(state.recommendations.productions) { index, recommendation ->
                    VideoRecommendationsItem(
                        largeThumbnails = largeThumbnails,
                        recommendation = recommendation,
                        onClick = {
                            scope.launch {
                                // Resets the list to its first item without delaying the action
                                // that follows.
                                listState.animateScrollToItem(0)
                            }
                            onAction(
                                VideoRecommendationsAction.RecommendationClick(
                                    index = index,
                                    recommendationId = state.recommendations.recommendationId,
                                    recommendation = recommendation
                                )
                            )
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Preview that renders the content with preview state, a freshly remembered picture-in-picture
 * state, a no-op action handler, and the theme's background colour.
 */
@DevicePreviews
@Composable
fun PreviewVideoRecommendationsContent(
    largeThumbnails: Boolean
) {
    VideoRecommendationsPreview(
        largeThumbnails = largeThumbnails
    ) {
        val colors = LocalVideoRecommendationsColors.current
        val previewVideoRecommendationsContentState = getPreviewVideoRecommendationsContentState()
        VideoRecommendationsContentLayout(
            largeThumbnails = largeThumbnails,
            state = previewVideoRecommendationsContentState,
            pipState = rememberAmaliaPictureInPictureState(),
            onAction = {},
            modifier = Modifier
                .background(colors.background)
        )
    }
}

/**
 * Chooses the layout from the orientation reported by LocalAmaliaDeviceInfo. Both layouts receive
 * identical arguments.
 */
@Composable
internal fun VideoRecommendationsContentLayout(
    largeThumbnails: Boolean,
    state: VideoRecommendationsState.ContentState,
    pipState: AmaliaPictureInPictureState,
    onAction: (VideoRecommendationsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val info = LocalAmaliaDeviceInfo.current
    // Remembered here, above the orientation switch, so the same key and session id are passed to
    // whichever branch is composed. Changing branches within the same composition does not
    // recreate them.
    val playerKey = rememberMCDPGPlayerKey()
    val playerSessionId = rememberMCDPGPlayerSessionId()

    // Each of the two orientation values maps to one layout.
    when (info.orientation) {
        AmaliaDeviceOrientation.Landscape -> LandscapeLayout(
            largeThumbnails = largeThumbnails,
            state = state,
            pipState = pipState,
            playerKey = playerKey,
            playerSessionId = playerSessionId,
            onAction = onAction,
            modifier = modifier
        )

        AmaliaDeviceOrientation.Portrait -> PortraitLayout(
            largeThumbnails = largeThumbnails,
            state = state,
            pipState = pipState,
            playerKey = playerKey,
            playerSessionId = playerSessionId,
            onAction = onAction,
            modifier = modifier
        )
    }
}
