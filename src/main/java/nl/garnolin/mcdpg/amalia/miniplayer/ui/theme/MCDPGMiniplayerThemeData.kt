/*
 * Bundles the miniplayer's dimensions, colors, icons and typography into one immutable data class
 * value.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

data class MCDPGMiniplayerThemeData(
    val dimens: MCDPGMiniplayerDimens,
    val colors: MCDPGMiniplayerColors,
    val icons: MCDPGMiniplayerIcons,
    val typography: MCDPGMiniplayerTypography,
)
