/*
 * Builds one shared Compose font family from six bundled Roboto font resources, each tied to its
 * weight.
 */
package nl.garnolin.mcdpg.amalia.theme.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.theme.R

public object FontRoboto {
    /**
     * A weight not listed here, such as SemiBold, falls back to one of these files through
     * Compose's weight matching.
     */
    public val fontFamily: FontFamily = FontFamily(
        listOf(
            Font(R.font.roboto_thin, FontWeight.Thin),
            Font(R.font.roboto_light, FontWeight.Light),
            Font(R.font.roboto_regular, FontWeight.Normal),
            Font(R.font.roboto_medium, FontWeight.Medium),
            Font(R.font.roboto_bold, FontWeight.Bold),
            Font(R.font.roboto_black, FontWeight.Black)
        )

    )

}
