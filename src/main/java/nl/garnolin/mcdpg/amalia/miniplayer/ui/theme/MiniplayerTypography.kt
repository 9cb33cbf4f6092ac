/*
 * Font weight applied to the miniplayer's speed text.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.text.font.FontWeight

internal data class MiniplayerTypography(
    val speedFontWeight: FontWeight
)
