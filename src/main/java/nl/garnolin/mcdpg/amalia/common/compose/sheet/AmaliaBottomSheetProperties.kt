/*
 * Bundles the sheet's dismissal flags and a background fade colour, defaulting to Unspecified.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.graphics.Color

public data class AmaliaBottomSheetProperties internal constructor(
    val dismissOnBackPress: Boolean,
    val dismissOnBackgroundClick: Boolean,
    val backgroundFade: Color = Color.Unspecified,
)
