/*
 * Groups the values a button theme carries: background, border and label colours, corner radius,
 * label text style and a capitalisation mode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ButtonThemeData(
    val colors: Colors,
    val cornerRadius: Float,
    val capitalisation: Capitalisation,
    val textStyle: TextStyle,
) {

    data class Colors(val background: Color, val border: Color, val label: Color)

    enum class Capitalisation {
        AllCaps, NoTransformation
    }

}
