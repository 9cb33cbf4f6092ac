/*
 * Wraps an AnchoredDraggableState that moves a bottom sheet between Hidden, an optional Half and
 * Full anchors, each stored as the sheet's top offset within the container. updateAnchors must run
 * with measured heights before offsets can be read or animations can reach an anchor. expand and
 * hide then animate between those anchors, and settle ends a drag using its fling velocity.
 * canBeHalfOpen decides both whether a Half anchor exists and where expand goes. The saver stores
 * only the current size and rebuilds the state from it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

public class AmaliaBottomSheetState(
    initialValue: AmaliaSheetSize,
    density: Density,
    private val canBeHalfOpen: Boolean,
) {
    /**
     * A drag moves on to the next anchor once it passes half the distance, or with a fling faster
     * than 1250dp per second; snaps take 250ms.
     */
    internal var anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { distance: Float -> distance * 0.5f },
        velocityThreshold = { with(density) { 1250.dp.toPx() } },
        snapAnimationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing),
        decayAnimationSpec = splineBasedDecay(density),
    )

    /**
     * Opens to Half when that anchor exists, otherwise to Full.
     */
    public suspend fun expand() {
        anchoredDraggableState.animateTo(
            targetValue = if (canBeHalfOpen) AmaliaSheetSize.Half else AmaliaSheetSize.Full,
        )
    }

    public val currentValue: AmaliaSheetSize
        get() = anchoredDraggableState.currentValue

    public suspend fun hide() {
        anchoredDraggableState.animateTo(AmaliaSheetSize.Hidden)
    }

    public val isVisible: Boolean get() {
        return anchoredDraggableState.currentValue != AmaliaSheetSize.Hidden
    }

    /**
     * Throws until updateAnchors has given the state an offset.
     */
    public fun requireOffset(): Float {
        return anchoredDraggableState.requireOffset()
    }

    @OptIn(ExperimentalFoundationApi::class)
    internal suspend fun settle(velocity: Float) {
        anchoredDraggableState.settle(velocity)
    }

    @OptIn(ExperimentalFoundationApi::class)
    internal fun updateAnchors(containerHeight: Float, navBarHeight: Float, sheetHeight: Float) {
        // The sheet's top sits at its own height, but never higher than factor of the container;
        // e.g. container 1000, sheet 800: factor 0.5 gives max(200, 500) = 500, factor 1 gives
        // max(200, 0) = 200.
        fun getPosition(containerHeight: Float, sheetHeight: Float, factor: Float): Float {
            return (containerHeight - sheetHeight).coerceAtLeast(containerHeight * (1 - factor))
        }
        anchoredDraggableState.updateAnchors(
            newAnchors = DraggableAnchors {
                // Hidden lies below the container's bottom by the nav bar height.
                AmaliaSheetSize.Hidden at containerHeight + navBarHeight

                if (canBeHalfOpen) {
                    AmaliaSheetSize.Half at getPosition(containerHeight, sheetHeight, 0.5f)
                }

                AmaliaSheetSize.Full at getPosition(containerHeight, sheetHeight, 1f)
            },
            newTarget = anchoredDraggableState.currentValue,
        )
    }

    internal companion object {

        /**
         * Only the size is saved; density and canBeHalfOpen must be supplied again on restore.
         */
        fun sheetSaver(
            density: Density,
            canBeHalfOpen: Boolean,
        ) = Saver<AmaliaBottomSheetState, AmaliaSheetSize>(
            save = { it.currentValue },
            restore = {
                AmaliaBottomSheetState(
                    initialValue = it,
                    canBeHalfOpen = canBeHalfOpen,
                    density = density,
                )
            },
        )
    }
}
