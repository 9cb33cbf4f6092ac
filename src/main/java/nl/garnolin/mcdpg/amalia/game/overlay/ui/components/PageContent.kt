/*
 * Lays out the game page: an optional fixed toolbar sits above a full-size area that shows a
 * skeleton placeholder until a game config arrives, then hosts the game container. The container's
 * close and error events go to the caller's callbacks, and its other events are ignored. With the
 * floating toolbar type, a draggable toolbar is drawn over the game. Its position lives in
 * remembered float state and is clamped to the area's measured bounds. The preview renders the
 * loading state with the floating toolbar.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

/**
 * The toolbar type picks one of two toolbars: Default shows a fixed toolbar with close and share,
 * and Floating shows a draggable one with only close.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun PageContent(
    config: AmaliaGameConfig?,
    toolbarType: ToolbarType,
    onTrackPlayerEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onError: (AmaliaGameException) -> Unit,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The zIndex of 100 draws the fixed toolbar above the content area that follows it in the
        // column.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                onClose = onClose,
                onShare = onShare,
                modifier = Modifier.zIndex(100f),
            )
        }

        // The skeleton is shown while config is null, which is also the only case where no game
        // container is composed.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = config == null),
        ) {
            // The toolbar starts 20 px from the top-left corner, and remember keeps the dragged
            // position across recompositions.
            val toolbarOffsetX = remember { mutableFloatStateOf(20f) }
            val toolbarOffsetY = remember { mutableFloatStateOf(20f) }
            // These are pixel limits from the box's constraints, and they serve as the drag bounds
            // for the floating toolbar.
            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            if (config != null) {
                AmaliaGameContainer(
                    config = config,
                    onTrackEvent = onTrackPlayerEvent,
                    onGameEvent = { event ->
                        when (event) {
                            // Only Close and Error reach the caller; every other game event is
                            // deliberately a no-op.
                            AmaliaGameEvent.Close -> onClose()
                            is AmaliaGameEvent.Error -> onError(event.error)
                            is AmaliaGameEvent.InGameResult,
                            AmaliaGameEvent.GameLoaded,
                            AmaliaGameEvent.InGameStarted,
                            is AmaliaGameEvent.InGameProgress,
                            AmaliaGameEvent.InGameCompleted,
                            -> Unit
                        }
                    },
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = onClose,
                    modifier = Modifier
                        .offset {
                            // The offset is read inside the lambda, so a drag moves the toolbar at
                            // layout time instead of recomposing the whole box.
                            IntOffset(
                                toolbarOffsetX.floatValue.roundToInt(),
                                toolbarOffsetY.floatValue.roundToInt(),
                            )
                        }
                        .pointerInput(Unit) {
                            // Each drag delta is added to the current offset, then clamped so the
                            // toolbar's far edge stays inside the parent; for example, with width
                            // 1080 and toolbar width 200, x from 800 dragged +150 stops at 880.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Keep the toolbar within the parent's bounds while dragging
                                toolbarOffsetX.floatValue = (toolbarOffsetX.floatValue + dragAmount.x)
                                    .coerceIn(0f, parentWidth.toFloat() - size.width)
                                toolbarOffsetY.floatValue = (toolbarOffsetY.floatValue + dragAmount.y)
                                    .coerceIn(0f, parentHeight.toFloat() - size.height)
                            }
                        },
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPageContent(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewTheme(isDarkTheme) {
        // A null config puts the preview in its skeleton state.
        PageContent(
            config = null,
            modifier = Modifier,
            toolbarType = ToolbarType.Floating,
            onTrackPlayerEvent = {},
            onError = {},
            onClose = {},
            onShare = {},
        )
    }
}
