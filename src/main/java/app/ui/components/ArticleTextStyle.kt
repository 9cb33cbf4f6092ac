/*
 * Groups one set of text tokens into a sealed type; Small reads its font family, weight, letter
 * spacing, line height and size from TextTokens when the object is first used.
 */
package app.ui.components

import androidx.compose.ui.unit.TextUnit
import design.TextTokens

sealed class ArticleTextStyle(
    val fontFamily: String,
    val fontWeight: String,
    val letterSpacing: Long,
    val lineHeight: Float,
    val fontSize: TextUnit,
) {
    data object Small : ArticleTextStyle(
        fontFamily = TextTokens.smallFontFamily(),
        fontWeight = TextTokens.smallFontWeight(),
        letterSpacing = TextTokens.smallLetterSpacing(),
        lineHeight = TextTokens.smallLineHeight(),
        fontSize = TextTokens.smallFontSize(),
    )
}
