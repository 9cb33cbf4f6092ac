/*
 * Bundles the colors, fonts and icons of a theme into one immutable value, which AmaliaThemeModule
 * exposes; as data classes, themes with equal parts compare equal and can be copied with single
 * fields changed.
 */
package nl.garnolin.mcdpg.amalia.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

data class MCDPGTheme(
    val colors: Colors,
    val fonts: Fonts,
    val icons: Icons
) {

    data class Colors(
        val brandPrimary: AmaliaModuleSettingsColor,
        val brandSecondary: AmaliaModuleSettingsColor,
        val onBrandPrimary: AmaliaModuleSettingsColor,
        val onBrandSecondary: AmaliaModuleSettingsColor,
        val text: Themed,
    ) {

        /**
         * Holds one color for dark and one for light appearance, so text can differ per mode.
         */
        data class Themed(
            val dark: AmaliaModuleSettingsColor,
            val light: AmaliaModuleSettingsColor
        )
    }

    data class Fonts(
        val title: AmaliaModuleSettingsFont,
        val body: AmaliaModuleSettingsFont
    )

    data class Icons(
        val premium: Int
    )
}
