/*
 * Draws a thin straight line across the full width in a color that follows the theme. The line is
 * inset by the model padding and runs from the top-left corner to the bottom-right corner of the
 * area left after padding.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class LineViewModel(private val nativeAdModel: NativeAdModel.Line) : NativeAdComposable() {
    @Composable
    override fun ComposedView(
        modifier: Modifier,
    ) {
        val lineColor = buildColor(nativeAdModel.lineColor)
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                ),
        ) {
            // The end point uses the canvas size after padding. If the height is 0, the line ends
            // at (width, 0) and is horizontal, and any height makes it diagonal. The stroke width
            // is 1 pixel, not 1dp.
            drawLine(
                color = lineColor,
                start = Offset(0F, 0F),
                end = Offset(size.width, size.height),
                strokeWidth = 1F,
            )
        }
    }
}
