/*
 * Carries the seek bar sizes and rounding flag made by AmaliaSeekBarDefaults.style.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.unit.Dp

data class SeekBarStyle(
    val trackHeight: Dp,
    val thumbSize: Dp,
    val rounded: Boolean,
)
