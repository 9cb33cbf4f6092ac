/*
 * Holds fixed values only; the button's font constants are inlined from TypographyTokens at
 * compile time, which requires those fields to be const as well.
 */
package cd

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.TypographyTokens

// Design tokens of the shared button: shape, spacing, font names as FontUtils reads them.
object ButtonTokens {
    val borderWidth = 1.dp
    val cornerRadius = 4.dp
    val contentSpacing = 8.dp
    const val fontFamily = TypographyTokens.buttonFontFamily
    const val fontWeight = TypographyTokens.buttonFontWeight
    const val textCase = "none"
}

object ThemeTokens {
    val smallColor = Color(0xFFE30613)
    const val smallFontSize = 14f
    /**
     * Same colour as the small style; only the size differs.
     */
    val xSmallColor = smallColor
    const val xSmallFontSize = 12f
}
