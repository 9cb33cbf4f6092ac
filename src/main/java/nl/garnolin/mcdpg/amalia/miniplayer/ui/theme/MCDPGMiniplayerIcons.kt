/*
 * Gathers the four miniplayer icons (play, pause, stop and close), each given as a settings
 * drawable rather than a resource.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

data class MCDPGMiniplayerIcons(
    val play: AmaliaModuleSettingsDrawable,
    val pause: AmaliaModuleSettingsDrawable,
    val stop: AmaliaModuleSettingsDrawable,
    val close: AmaliaModuleSettingsDrawable,
)
