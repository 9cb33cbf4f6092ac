/*
 * Groups the five settings colors the miniplayer uses: progress indicator and its track, player
 * background, media item title and icons.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

data class MCDPGMiniplayerColors(
    val progressIndicator: AmaliaModuleSettingsColor,
    val progressIndicatorTrack: AmaliaModuleSettingsColor,
    val playerBackground: AmaliaModuleSettingsColor,
    val mediaItemTitle: AmaliaModuleSettingsColor,
    val icons: AmaliaModuleSettingsColor,
)
