/*
 * Draws a column that stacks child composables top to bottom at the start edge. The column sits
 * inside a rounded border, clip, background and padding, all taken from the column model. Children
 * come from the content lambda as pairs of a composable and its model, and each pair decides
 * whether that child gets a weight share of the height.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * content is invoked inside the Column block on every composition of ComposedView, so the child
 * list it returns is rebuilt each time.
 */
internal data class ColumnViewModel(
    private val nativeAdModel: NativeAdModel.Column,
    private val content: () -> List<Pair<NativeAdComposable, NativeAdModel>>
) : NativeAdComposable() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Corner radius converted to pixels for the rounded shape
        val shape = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // Clip follows border, so the background and children are cut to the same rounded shape.
        // Padding comes before the optional height and width, so those sizes apply to the area
        // inside the padding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(nativeAdModel.borderColor),
                    shape = RoundedCornerShape(shape)
                )
                .clip(RoundedCornerShape(shape))
                .background(
                    color = buildColor(nativeAdModel.backgroundColor)
                )
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .then(nativeAdModel.height?.let { Modifier.height(it.dp) } ?: Modifier)
                .then(nativeAdModel.width?.let { Modifier.width(it.dp) } ?: Modifier)
        ) {
            // Weight is only reachable in this Column scope. A SpaceViewModel always takes weight
            // 1 whatever its model says, while other children get weight only when their model
            // sets one.
            content().forEach { (view, metadata) ->
                if (view is SpaceViewModel) {
                    view.ComposedView(Modifier.weight(1f))
                } else {
                    view.ComposedView(modifier = metadata.weight?.let { Modifier.weight(it) } ?: Modifier)
                }
            }
        }
    }
}
