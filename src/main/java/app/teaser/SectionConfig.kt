/*
 * Bundles the per-section switches, layout format and scrim colour that teaser composables read,
 * with defaults used when nothing is overridden.
 */
package app.teaser

import androidx.compose.ui.graphics.Color
import generic.TeaserLayoutFormat

data class SectionConfig(
        val isLiveVideoEnabled: Boolean = true,
        val isRegion: Boolean = false,
        val showTimeStamp: Boolean = true,
        val forceImageGradient: Boolean = false,
        val teaserLayoutFormat: TeaserLayoutFormat = TeaserLayoutFormat.UNO,
        val gradientColor: Color = Color.Unspecified,
)
