/*
 * Draws the game player page and funnels every user or game action into a single onEvent callback
 * as a GameDestinationPlayerPageContentEvent. A column holds an optional fixed toolbar, then a
 * full-width box whose skeleton modifier is switched on while the page state is Loading. When the
 * state is Ready, the box hosts the game container, and each AmaliaGameEvent is mapped one-to-one
 * onto a page event. When the floating toolbar type is chosen, a draggable toolbar is drawn over
 * the game in the same box, and its position is kept in remembered offset state that is clamped to
 * the box's constraints.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    isFeedbackEnabled: Boolean,
    isPremiumToolbar: Boolean,
    onEvent: (GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is null when feedback is disabled. Passing null as onFeedback is the only way the fixed
    // toolbar learns that feedback is off.
    val feedbackAction: (() -> Unit)? =
        when (isFeedbackEnabled) {
            // Keying remember on onEvent keeps the same lambda instance across recompositions
            // until the callback itself changes, so the toolbar is not handed a fresh parameter
            // each time.
            true -> remember(onEvent) { { onEvent(GameDestinationPlayerPageContentEvent.Feedback) } }
            false -> null
        }

    Column(
        modifier = modifier,
    ) {
        // The fixed toolbar sits in the column above the game rather than over it, and only the
        // Default type shows it.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                isPremium = isPremiumToolbar,
                onClose = remember(onEvent) { { onEvent(GameDestinationPlayerPageContentEvent.Close) } },
                onShare = remember(onEvent) { { onEvent(GameDestinationPlayerPageContentEvent.Share) } },
                onFeedback = feedbackAction,
                modifier = Modifier.zIndex(100f),
            )
        }

        BoxWithConstraints(modifier = Modifier
            .fillMaxWidth()
            .skeleton(isVisible = pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Loading)) {
            // Offsets are in pixels, because they are rounded straight into an IntOffset. They
            // start 20 px from the box's top-left corner and survive recomposition, but not
            // leaving the composition.
            var offsetX: Float by remember { mutableFloatStateOf(20F) }
            var offsetY: Float by remember { mutableFloatStateOf(20F) }

            // maximum x and y offsets
            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            // Loading and any other non-Ready state render no game, so the box shows only the
            // skeleton or nothing.
            if (pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready) {
                AmaliaGameContainer(
                    config = pageState.config,
                    onTrackEvent = { onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(it)) },
                    onGameEvent = { event ->
                        onEvent(
                            when (event) {
                                // The when must cover every AmaliaGameEvent case to produce a
                                // value, so a new game event type will not compile until it is
                                // mapped here.
                                AmaliaGameEvent.Close -> GameDestinationPlayerPageContentEvent.Close
                                is AmaliaGameEvent.Error -> GameDestinationPlayerPageContentEvent.Error(event.error)
                                AmaliaGameEvent.GameLoaded -> GameDestinationPlayerPageContentEvent.GameLoaded
                                AmaliaGameEvent.InGameStarted -> GameDestinationPlayerPageContentEvent.InGameStarted
                                AmaliaGameEvent.InGameCompleted -> GameDestinationPlayerPageContentEvent.InGameCompleted
                                is AmaliaGameEvent.InGameResult -> GameDestinationPlayerPageContentEvent.InGameResult(event.data)
                                is AmaliaGameEvent.InGameProgress -> GameDestinationPlayerPageContentEvent.InGameProgress(event.data)
                            },
                        )
                    },
                )
            }
            if (toolbarType == ToolbarType.Floating) {
                // Making floating element draggable
                val handleDrag =
                    remember(parentWidth, parentHeight) {
                        // The handler is rebuilt when the box bounds change. Because it is also a
                        // pointerInput key, the drag detection then restarts with the new limits.
                        PointerInputEventHandler {
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // The state is read on every drag step, so each delta is added to
                                // the latest clamped position rather than to a value captured when
                                // the gesture started.
                                val originalX = offsetX
                                val originalY = offsetY

                                val newValueX = originalX + dragAmount.x
                                val newValueY = originalY + dragAmount.y

                                // Set offsetX and offsetY to with in component bounds
                                offsetX =
                                    newValueX.coerceIn(
                                        0f,
                                        parentWidth - size.width.toFloat(),
                                    )
                                // Here size is the toolbar's own size, because the pointerInput is
                                // on the toolbar. For example, with a parent 1080 wide and a
                                // toolbar 200 wide, x is kept within 0 to 880, so a drag of +30
                                // from 870 lands at 880.
                                offsetY =
                                    newValueY.coerceIn(
                                        0f,
                                        parentHeight - size.height.toFloat(),
                                    )
                            }
                        }
                    }
                // The offset modifier is placed before pointerInput, so the touch area moves
                // together with the drawn toolbar.
                FloatingToolbar(
                    modifier =
                        Modifier
                            .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                            .pointerInput(Unit, handleDrag),
                    onClose = remember(onEvent) { { onEvent(GameDestinationPlayerPageContentEvent.Close) } },
                )
            }
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Preview(name = "NL / Light Mode")
@Preview(name = "NL / Dark Mode")
@Composable
fun PreviewPageContent(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    // Wraps the content in the preview theme, with dark mode switched by the Boolean preview
    // parameter.
    PreviewTheme(
        isDarkTheme = isDarkTheme,
    ) {
    }
}
