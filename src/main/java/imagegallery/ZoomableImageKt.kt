/*
 * Shows an image loaded by Coil that can be pinch-zoomed, panned while zoomed, and switched
 * between 1x and 3x by double-tap. Three remembered float states hold the scale and the X/Y
 * translation. A pointer-input handler and a double-click callback write these states, and a
 * graphics layer on the image reads them when drawing. While the scale is above 1, each pointer
 * event launches preventUserInput calls on the optional outer scrollable state. The onZoom
 * callback is called only from the double-tap path, with the scale it has just set.
 */
package imagegallery

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.ScrollableState
import coil.compose.AsyncImage

@Composable
internal fun ZoomableImage(
    model: Any?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    outerState: ScrollableState? = null,
    onZoom: (Float) -> Unit
) {
    // Scope for blocking the outer state's user input while zoomed.
    val scope = rememberCoroutineScope()

    // Scale the image.
    val scale = remember { mutableFloatStateOf(1f) }

    // Move the image in X and Y based on user interactions.
    val offsetX = remember { mutableFloatStateOf(1f) }
    val offsetY = remember { mutableFloatStateOf(1f) }

    // The screen size in dp sets the pan limits, and both values are remember keys, so a
    // configuration change rebuilds the gesture handler with the new bounds.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp.value
    val screenHeightDp = configuration.screenHeightDp.dp.value

    // Pinch zooms; while zoomed in, dragging pans within the scaled screen bounds.
    val transformableState =
        remember(outerState, scope, screenWidthDp, screenHeightDp) {
            PointerInputEventHandler {
                // Each pass handles one gesture: it waits for a first press, then reads events
                // until no pointer is pressed, then starts over.
                forEachGesture {
                    awaitPointerEventScope {
                        awaitFirstDown()
                        do {
                            val event = awaitPointerEvent()
                            // calculateZoom returns the ratio of pointer spans between events, or
                            // 1 for a single pointer, so the scale accumulates by multiplication.
                            // For example, 1.5 followed by a 0.5 pinch gives 0.75, which goes to
                            // the reset branch.
                            scale.floatValue *= event.calculateZoom()
                            if (scale.floatValue > 1) {
                                outerState?.apply {
                                    scope.launch {
                                        // Each preventUserInput call scrolls the outer state at
                                        // PreventUserInput priority, and this cancels any scroll
                                        // that state is already running.
                                        preventUserInput(this@apply, mute = false)
                                    }
                                }

                                val offset = event.calculatePan()
                                // The limits grow with the scale: on a 400 dp wide screen at 2x,
                                // offsetX may range from -800 to 800.
                                val x = screenWidthDp * scale.floatValue
                                val y = screenHeightDp * scale.floatValue
                                offsetX.floatValue =
                                    (offsetX.floatValue + offset.x).coerceIn(
                                        -x,
                                        x
                                    )
                                offsetY.floatValue =
                                    (offsetY.floatValue + offset.y).coerceIn(
                                        -y,
                                        y
                                    )

                                outerState?.apply {
                                    scope.launch {
                                        // With mute set, the call returns as soon as it has the
                                        // state, so its only effect is cancelling the mutation
                                        // already running.
                                        preventUserInput(this@apply, mute = true)
                                    }
                                }
                            } else {
                                // Any scale at or below 1 snaps back to exactly 1 with no
                                // translation, so the image never shrinks below its fitted size.
                                scale.floatValue = 1f
                                offsetX.floatValue = 0f
                                offsetY.floatValue = 0f
                            }
                        } while (event.changes.any { it.pressed })
                    }
                }
            }
        }

    // With indication null, taps on the Box draw no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        Modifier
            .clip(RectangleShape)
            .fillMaxSize()
            .background(backgroundColor)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onDoubleClick = {
                    if (scale.floatValue > 1) {
                        // A double-tap while zoomed resets both the scale and the pan.
                        scale.floatValue = 1f
                        offsetX.floatValue = 0f
                        offsetY.floatValue = 0f
                    } else {
                        // Zooming in by double-tap keeps whatever offsets are already stored.
                        scale.floatValue = 3f
                    }
                    onZoom(scale.floatValue)
                },
                onClick = {}
            )
            .pointerInput(Unit, transformableState)
    ) {
        // The caller's modifier is applied to the image, not to the full-screen Box.
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // Because these states are read inside the layer block, a change updates the
                    // transform without recomposing AsyncImage.
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                    translationX = offsetX.floatValue
                    translationY = offsetY.floatValue
                },
            contentScale = ContentScale.Fit
        )
    }
}

// Takes the state with PreventUserInput priority; unless [mute] is set, holds it until cancelled.
suspend fun preventUserInput(state: ScrollableState, mute: Boolean) {
    state.scroll(MutatePriority.PreventUserInput) {
        if (!mute) {
            // Suspends until this job is cancelled, for example by another mutation of equal or
            // higher priority on the same state.
            awaitCancellation()
        }
    }
}
