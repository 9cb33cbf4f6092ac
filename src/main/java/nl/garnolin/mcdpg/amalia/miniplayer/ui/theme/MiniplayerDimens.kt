/*
 * Corner radii, in dp, for the miniplayer container and its artwork.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.unit.Dp

internal data class MiniplayerDimens(
    val playerCornerRadius: Dp,
    val artworkCornerRadius: Dp
)
