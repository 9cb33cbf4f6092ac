/*
 * Holds the look of the recommendations screen: two colors, two fonts, and a theme type that is
 * system, light or dark, with system as the default.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

data class MCDPGVideoRecommendationsTheme(
    val colors: Colors,
    val fonts: Fonts,
    val themeType: ThemeType = ThemeType.SYSTEM,
) {
    data class Colors(
        val primary: AmaliaModuleSettingsColor,
        val onPrimary: AmaliaModuleSettingsColor,
    )

    data class Fonts(
        val primaryFont: AmaliaModuleSettingsFont,
        val secondaryFont: AmaliaModuleSettingsFont,
    )

    enum class ThemeType {
        SYSTEM,
        LIGHT,
        DARK,
    }
}
