/*
 * Wraps another native ad composable so that tapping it runs a suspending click handler. It
 * renders only when both a DSA config and a usable label are present. The wrapped view is built
 * from the content lambda during composition.
 */
package ad.banner.viewmodel

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlinx.coroutines.launch

internal class DsaView(
    private val nativeAdModel: NativeAdModel.DSA,
    private val clickHandler: suspend (Context?) -> Unit,
    private val label: String?,
    private val dsaConfig: DSAConfig?,
    private val content: () -> NativeAdComposable,
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier){

        // A null config, or a null, empty or whitespace-only label, skips the content entirely, so
        // nothing is drawn.
        if (dsaConfig != null && !label.isNullOrBlank()) {
            // The remembered scope outlives single clicks and lets the non-suspending onClick
            // start the suspending handler. The handler always receives a null context.
            val coroutineScope = rememberCoroutineScope()
            // The content lambda runs again on each recomposition, producing a fresh composable.
            content().ComposedView(
                modifier.then(
                    Modifier.clickable(onClick = {
                        coroutineScope.launch {
                            clickHandler(null)
                        }
                    })
                )
            )
        }
    }
}
