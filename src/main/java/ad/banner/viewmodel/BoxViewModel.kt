/*
 * Draws a native-ad box container: it styles the container from the box model's border, corner,
 * background, padding and size fields, then composes each child view from the content lambda
 * inside CustomBox. The lambda runs on every composition, so children are rebuilt from its current
 * list.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import unnamed.CustomBox

internal data class BoxViewModel(
    val nativeAdModel: NativeAdModel.Box,
    val content: () -> List<Pair<NativeAdComposable, NativeAdModel>>,
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // RoundedCornerShape is given pixels: the radius is cut to whole dp, then scaled by
        // density, so 8.7 at density 2.0 becomes 8dp, which is 16f px.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The caller's modifier stays outermost; width is applied inside the padding, so width 100
        // with 8dp left and right padding takes 116dp in total.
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
        // Without a height the box gets no height constraint and sizes to its children.
        val boxModifier = columnModifier.then(nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier)

        CustomBox(boxModifier) {
            // Each child gets a fresh Modifier; the model in each pair is not used here.
            content().forEach { (view, _) ->
                view.ComposedView(Modifier)
            }
        }
    }
}
