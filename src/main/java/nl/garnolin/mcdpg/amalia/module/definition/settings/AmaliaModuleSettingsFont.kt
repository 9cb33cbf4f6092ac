/*
 * Describes a settings font either as a single raw font resource, with weight 400 and normal style
 * by default, or as a family that groups several such resources.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.RawRes

/**
 * Representation of a font in Amalia.
 */
sealed interface AmaliaModuleSettingsFont {

    enum class AmaliaFontStyle {
        Normal,
        Italic,
    }

    data class Resource(
        @RawRes val resId: Int,
        val weight: AmaliaModuleSettingsFontWeight = AmaliaModuleSettingsFontWeight.default,
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal,
    ) : AmaliaModuleSettingsFont

    data class Family(
        val fonts: List<Resource>,
    ) : AmaliaModuleSettingsFont
}
