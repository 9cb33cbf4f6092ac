/*
 * Draws a native-ad row container: the row model sets the same border, clip, background, padding
 * and size chain as a box, plus a vertical alignment for children. Each child from the content
 * lambda is composed in order inside a Compose Row. Space children take an equal share of leftover
 * width, and other children may carry their own weight from their paired model.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import be.pellatix.advertising.banner.xandr.model.VerticalAlignment

internal data class RowViewModel(
    val nativeAdModel: NativeAdModel.Row,
    private val content: () -> List<Pair<NativeAdComposable, NativeAdModel>>,
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The radius is truncated to whole dp and then turned into pixels for RoundedCornerShape.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // Maps the model's alignment onto Compose's vertical alignment for children.
        val verticalAlignment = when (nativeAdModel.alignment) {
            VerticalAlignment.top -> Alignment.Top
            VerticalAlignment.center -> Alignment.CenterVertically
            VerticalAlignment.bottom -> Alignment.Bottom
        }
        // Width sits inside the padding; with no width the row fills the available width.
        val columnModifier = modifier
            .border(
                nativeAdModel.borderWidth.dp,
                color = buildColor(nativeAdModel.borderColor),
                shape = RoundedCornerShape(cornerRadius),
            )
            .clip(RoundedCornerShape(cornerRadius))
            .background(buildColor(nativeAdModel.backgroundColor))
            .padding(nativeAdModel.padding.left.dp, nativeAdModel.padding.top.dp, nativeAdModel.padding.right.dp, nativeAdModel.padding.bottom.dp)
            .then(nativeAdModel.width?.let { w -> Modifier.width(w.toInt().dp) } ?: Modifier.fillMaxWidth())
        // A null height leaves the row's height to its tallest child.
        val rowModifier = columnModifier.then(nativeAdModel.height?.let { h -> Modifier.height(h.toInt().dp) } ?: Modifier)
        Row(rowModifier) {
            // Spaces each get weight 1, and weighted children share leftover width with them by
            // ratio: a child of weight 2 next to one space gets two thirds of the width left after
            // the unweighted children.
            content().forEach { (view, param) ->
                when (view) {
                    is SpaceViewModel -> view.ComposedView(Modifier.weight(1f))
                    else -> view.ComposedView(
                        Modifier.align(verticalAlignment)
                            .then(param.weight?.let { Modifier.weight(it.toFloat()) } ?: Modifier),
                    )
                }
            }
        }
    }
}
