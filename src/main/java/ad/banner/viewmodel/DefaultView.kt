/*
 * Emits no UI for the default native ad model, because its composable body is intentionally empty.
 */
package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class DefaultView(
    private val nativeAdModel: NativeAdModel.Default,
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier){
        //do nothing
    }
}
