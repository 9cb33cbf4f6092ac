package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.annotation.Keep

/**
 * Immutable constraints to define the amount of space that a composable of [AmaliaVideoHost] can be used from the total available width
 */
@Keep
data class AmaliaVideoContainerConstraints(
    val tabletPortraitWidthFraction: Float,
    val tabletLandscapeWidthFraction: Float,
    val phonePortraitWidthFraction: Float,
    val phoneLandscapeWidthFraction: Float,
)
