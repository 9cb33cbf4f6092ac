package nl.garnolin.mcdpg.amalia.video.ui.common.model

/**
 * Sealed, so a `when` over it must handle both Disabled and Enabled.
 */
sealed interface AmaliaRecommendationsConfig {
    data object Disabled : AmaliaRecommendationsConfig
    data class Enabled(
        val onRecommendationClick: (AmaliaRecommendation) -> Unit
    ) : AmaliaRecommendationsConfig
}
