/*
 * Turns an optional font resource id into a single-font Compose FontFamily, and returns the
 * caller's default family when the id is null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class FontFamilyFactory {
    fun create(fontRes: Int?, default: FontFamily): FontFamily {
        return fontRes?.let {
            FontFamily(Font(resId = it))
        } ?: default
    }
}
