/*
 * Holds the text size and the padding that Label applies for each label size, Small or Medium, all
 * read from LabelTokens.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import designsystem.LabelTokens

/**
 * color is the TextUnit text size, fontSize is the horizontal padding and lineHeight is the
 * vertical padding.
 */
sealed class LabelStyle(
    val color: TextUnit,
    val fontSize: Dp,
    val lineHeight: Dp,
) {
    data object Small : LabelStyle(
        color = LabelTokens.smallTextSize,
        fontSize = LabelTokens.smallHorizontalPadding,
        lineHeight = LabelTokens.smallVerticalPadding,
    )

    data object Medium : LabelStyle(
        color = LabelTokens.mediumTextSize,
        fontSize = LabelTokens.mediumHorizontalPadding,
        lineHeight = LabelTokens.mediumVerticalPadding,
    )
}
