package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sealed, so every native ad element that can be rendered is a subclass within this module.
 */
sealed class NativeAdComposable {

    /**
     * Renders the composable of this implementation.
     *
     * @param modifier for rendering the current Composable.
     * */
    @Composable
    abstract fun ComposedView(modifier: Modifier)

}
