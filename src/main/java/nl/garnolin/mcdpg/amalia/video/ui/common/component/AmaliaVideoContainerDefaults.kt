/*
 * Builds the constraints for the video container, letting callers override any single fraction
 * while the others keep their defaults.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

internal object AmaliaVideoContainerDefaults {

    /**
     * Only phones in portrait fill the full width (1f); tablets in portrait get 0.8, and both
     * landscape cases get 0.6.
     */
    @Suppress("MagicNumber")
    fun constraints(
        tabletPortraitWidthFraction: Float = 0.8f,
        tabletLandscapeWidthFraction: Float = 0.6f,
        phonePortraitWidthFraction: Float = 1f,
        phoneLandscapeWidthFraction: Float = 0.6f
    ): AmaliaVideoContainerConstraints =
        AmaliaVideoContainerConstraints(
            tabletPortraitWidthFraction = tabletPortraitWidthFraction,
            tabletLandscapeWidthFraction = tabletLandscapeWidthFraction,
            phonePortraitWidthFraction = phonePortraitWidthFraction,
            phoneLandscapeWidthFraction = phoneLandscapeWidthFraction
        )
}
