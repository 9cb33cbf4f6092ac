/*
 * Feeds nested scrolling of the sheet's content into the sheet's draggable state, on the vertical
 * axis only. Upward drags go to the sheet before the content scrolls, so an open sheet rises
 * first. Drag left over after the content scrolls moves the sheet either way. Upward flings while
 * the sheet is below its top anchor, and all velocity left after a content fling, are passed to
 * onFling.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.foundation.gestures.Orientation.Horizontal
import androidx.compose.foundation.gestures.Orientation.Vertical
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class AmaliaBottomSheetScrollConnection(
    private val sheetState: AmaliaBottomSheetState,
    private val onFling: (velocity: Float) -> Unit,
) : NestedScrollConnection {

    /**
     * Takes the component on the sheet's axis; with orientation fixed to Vertical this is always
     * y.
     */
    private fun Offset.toFloat(): Float = if (orientation == Horizontal) x else y

    private fun Float.toOffset(): Offset = Offset(
        x = if (orientation == Horizontal) this else 0f,
        y = if (orientation == Vertical) this else 0f,
    )

    private fun Velocity.toFloat() = if (orientation == Horizontal) x else y
    private val orientation = Vertical

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.toFloat()
        // A negative delta is an upward drag: the sheet takes what it can, and the rest is left
        // for the content.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            sheetState.anchoredDraggableState.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = if (source == NestedScrollSource.Drag) {
        // Drag the content did not use moves the sheet, so pulling down at the top of a list drags
        // the sheet down.
        sheetState.anchoredDraggableState.dispatchRawDelta(available.toFloat()).toOffset()
    } else {
        Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.toFloat()
        val currentOffset = sheetState.requireOffset()
        val minAnchor = sheetState.anchoredDraggableState.anchors.minPosition()

        // The smallest anchor offset is the highest sheet position, so the content cannot fling
        // upward until the sheet is fully raised.
        return if (toFling < 0 && currentOffset > minAnchor) {
            onFling(toFling)
            // Consume the whole velocity
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // All remaining velocity is handed on and reported as consumed.
        onFling(available.toFloat())
        return available
    }
}
