/*
 * All three variants share the page divisor 1.333, so only width fraction, padding and spacing
 * differ.
 */
package section.teasers.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The layouts of the article carousel; the A/B test picks one. */
object CarouselConfig {
    /**
     * [widthFraction] of the available width each page takes, the page height as that width over
     * [pageDivisor], the list's [contentPadding] and the [spacing] between pages.
     */
    enum class Variant(val widthFraction: Float, val pageDivisor: Float, val contentPadding: PaddingValues, val spacing: Dp) {
        Full(1f, 1.333f, PaddingValues(0.dp), 0.dp),
        Inset(0.9f, 1.333f, PaddingValues(horizontal = 20.dp), 10.dp),
        /**
         * For example, Compact on a 400dp width gives pages 300dp wide and 300 / 1.333, about
         * 225dp, high.
         */
        Compact(0.75f, 1.333f, PaddingValues(horizontal = 20.dp), 10.dp),
    }
}
