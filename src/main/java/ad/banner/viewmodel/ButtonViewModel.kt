/*
 * Draws a native ad button in Compose as a Material3 Button styled from the ad model's padding,
 * optional size, corner radius, background and border, with a centered label drawn by
 * TextViewModel inside it. A click launches the suspend clickHandler in a coroutine tied to the
 * composition, passing indexInCarousel, which stays null unless a carousel index is given.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlinx.coroutines.launch

/**
 * Equality and copy cover all five constructor fields, including the handler lambda.
 */
data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: suspend (index: Int?) -> Unit,
    val indexInCarousel: Int? = null,
    val testTag: String = "",
) : NativeAdComposable() {

    /**
     * The corner radius is truncated by toInt before the dp conversion, so 4.7 becomes 4 dp, then
     * pixels at the current density.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Corner radius in pixels, as expected by RoundedCornerShape(Float)
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The scope is remembered across recompositions and cancelled when this composable leaves
        // the composition, taking any running click handler with it.
        val scope = rememberCoroutineScope()
        MaterialTheme {
            // Padding comes before width and height, so with left and right padding 8 and width
            // 100 the layout takes 116 dp and the button 100 dp.
            Button(
                onClick = {
                    scope.launch { clickHandler(indexInCarousel) }
                },
                modifier =
                    modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp,
                        )
                        .then(nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier)
                        .then(nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().dp) } ?: Modifier)
                        .testTag(testTag),
                shape = RoundedCornerShape(cornerRadius),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = buildColor(nativeAdModel.backgroundColor),
                    ),
                border =
                    BorderStroke(
                        width = nativeAdModel.borderWidth.dp,
                        color = buildColor(nativeAdModel.borderColor),
                    ),
                contentPadding = PaddingValues(0.dp),
            ) {
                // With content padding at zero, the label's own styling alone spaces the text from
                // the button edge.
                TextViewModel(
                    nativeAdModel.label,
                    text,
                    TextAlign.Center,
                ).ComposedView(Modifier)
            }
        }
    }
}
