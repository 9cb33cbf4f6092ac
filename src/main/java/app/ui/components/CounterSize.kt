/*
 * Holds the padding, icon size and font size that Counter reads for a counter size; Small takes
 * its values from CounterTokens with an XSmall icon.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.design.CounterTokens

sealed class CounterSize(
    val paddingHorizontal: Dp,
    val paddingVertical: Dp,
    val iconSize: SizeToken,
    val fontSize: TextUnit,
) {
    data object Small : CounterSize(
        paddingHorizontal = CounterTokens.paddingHorizontal,
        paddingVertical = CounterTokens.paddingVertical,
        iconSize = SizeToken.XSmall,
        fontSize = CounterTokens.fontSize,
    )
}
