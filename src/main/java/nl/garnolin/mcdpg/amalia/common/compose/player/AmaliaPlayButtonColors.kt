/*
 * Pairs the play button's background color with its icon content color.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

data class AmaliaPlayButtonColors(
    val containerColor: Color,
    val contentColor: Color,
)
