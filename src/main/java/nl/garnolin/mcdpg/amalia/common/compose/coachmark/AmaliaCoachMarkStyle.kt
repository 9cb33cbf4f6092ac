/*
 * Plain data holders that group the balloon colours and the text style; equality compares every
 * nested value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Colours and text style of a coach mark balloon.
 */
public data class AmaliaCoachMarkStyle(
    val colors: Colors,
    val textStyles: TextStyles,
) {
    public data class Colors(
        val background: Color,
        val icon: Color,
    )

    public data class TextStyles(
        val text: TextStyle,
    )
}
