/*
 * Supplies ready-made VideoHostState values for previews, each sharing previewVideoPlayable; the
 * completed one carries recommendations with no videos.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoPlayable

/**
 * Builds a fresh state object on each call.
 */
internal fun getPreviewVideoHostCompletedState() = VideoHostState.ContentState.CompletedState(
    recommendations = AmaliaEmbedRecommendations(recommendationId = "1", videos = emptyList()),
    playable = previewVideoPlayable
)

/**
 * Idle content state around the preview playable.
 */
internal fun getPreviewVideoHostIdleState() = VideoHostState.ContentState.IdleState(
    playable = previewVideoPlayable
)

/**
 * Error state with fixed message and reference text.
 */
internal fun getPreviewVideoHostErrorState() = VideoHostState.ErrorState(
    message = "An error occurred",
    reference = "1234"
)
