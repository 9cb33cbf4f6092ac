/*
 * One-shot event the view model emits so the UI shares the given share info.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view

import nl.garnolin.mcdpg.amalia.model.ShareInfo

internal sealed interface VideoRecommendationsEvent {

    data class ShareRecommendation(
        val shareInfo: ShareInfo,
    ) : VideoRecommendationsEvent
}
