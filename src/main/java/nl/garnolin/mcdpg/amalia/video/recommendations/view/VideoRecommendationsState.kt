/*
 * Screen state for video recommendations: a loading placeholder until recommendations arrive, then
 * content holding the current index, the player setup, the shown video details and the
 * recommendation list with its playing marks.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view

import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendations
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsPlayerData
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsVideoDetails

internal sealed interface VideoRecommendationsState {

    data object LoadingState : VideoRecommendationsState

    data class ContentState(
        val currentVideoIndex: Int?,
        val playerData: VideoRecommendationsPlayerData,
        val videoDetails: VideoRecommendationsVideoDetails,
        val recommendations: AmaliaNewsRecommendations,
    ) : VideoRecommendationsState
}
