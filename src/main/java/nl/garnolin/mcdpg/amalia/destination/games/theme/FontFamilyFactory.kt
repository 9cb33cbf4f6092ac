/*
 * Turns an optional font resource id into a FontFamily holding a single font. A null id returns
 * the given default instead.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

public class FontFamilyFactory {

    public fun create(fontRes: Int?, default: FontFamily): FontFamily =
        fontRes?.let { font ->
            FontFamily(Font(font))
        } ?: default
}
