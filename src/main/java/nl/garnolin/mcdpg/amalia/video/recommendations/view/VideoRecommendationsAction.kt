/*
 * Lists the actions the recommendations view can emit, from item taps and shares to video
 * completion and retry; because the interface is sealed, a when over it can be checked for
 * completeness.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view

import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendation

internal sealed interface VideoRecommendationsAction {
    data class RecommendationClick(
        val index: Int,
        val recommendationId: String,
        val recommendation: AmaliaNewsRecommendation
    ) : VideoRecommendationsAction

    data object VideoCompleted : VideoRecommendationsAction

    data object Retry : VideoRecommendationsAction

    /**
     * Carries the share data alongside the recommendation being shared.
     */
    data class ShareClick(
        val recommendation: AmaliaNewsRecommendation,
        val shareInfo: ShareInfo
    ) : VideoRecommendationsAction
}
