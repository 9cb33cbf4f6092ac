/*
 * Resolved Compose colors for the miniplayer's progress bar, background, title text and icons.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.graphics.Color

internal data class MiniplayerColors(
    val progressIndicator: Color,
    val progressTrack: Color,
    val playerBackground: Color,
    val mediaItemTitle: Color,
    val icons: Color
)
