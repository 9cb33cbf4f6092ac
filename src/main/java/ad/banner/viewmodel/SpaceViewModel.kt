/*
 * Renders an empty Spacer sized only by the modifier its parent passes in, such as a row's weight.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class SpaceViewModel(val nativeAdModel: NativeAdModel.Space) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        Spacer(modifier)
    }
}
