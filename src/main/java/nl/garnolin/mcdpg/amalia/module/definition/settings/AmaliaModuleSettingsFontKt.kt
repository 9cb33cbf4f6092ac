/*
 * Builds a Compose FontFamily from a settings font. Each resource becomes a Compose Font, with its
 * weight and style mapped to their Compose equivalents, and a Family combines the Fonts of all its
 * resources into one FontFamily.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle

private fun AmaliaModuleSettingsFont.Resource.toFont(): Font =
    Font(
        resId,
        weight.toComposeFontWeight(),
        when (style) {
            AmaliaModuleSettingsFont.AmaliaFontStyle.Normal -> FontStyle.Normal
            AmaliaModuleSettingsFont.AmaliaFontStyle.Italic -> FontStyle.Italic
        },
    )

fun AmaliaModuleSettingsFont.toFontFamily(): FontFamily =
    when (this) {
        is AmaliaModuleSettingsFont.Resource -> FontFamily(this.toFont())
        is AmaliaModuleSettingsFont.Family -> FontFamily(this.fonts.map { it.toFont() })
    }
