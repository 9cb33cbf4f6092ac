/*
 * Carries one typography setting, the speed font weight, as a settings font weight value.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

data class MCDPGMiniplayerTypography(
    val speedFontWeight: AmaliaModuleSettingsFontWeight,
)
