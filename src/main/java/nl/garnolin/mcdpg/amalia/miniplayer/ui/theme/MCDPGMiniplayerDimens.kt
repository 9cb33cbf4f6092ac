/*
 * Corner radii in dp, as plain floats, for the miniplayer and its artwork.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

data class MCDPGMiniplayerDimens(
    val miniplayerCornerRadiusDp: Float,
    val artworkCornerRadiusDp: Float,
)
