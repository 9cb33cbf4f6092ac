package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoPlayable

/**
 * A getter, not a stored value, so each read builds a fresh state object.
 */
internal val previewVideoHostCompletedState get() = VideoHostState.ContentState.CompletedState(
    recommendations = AmaliaEmbedRecommendations(type = "1", recommendations = emptyList()),
    playable = previewVideoPlayable
)

/**
 * The playable is shared with the other preview states, so previews show the same video.
 */
internal val previewVideoHostIdleState get() = VideoHostState.ContentState.IdleState(
    playable = previewVideoPlayable
)

/**
 * Fixed text and reference keep the error preview stable between renders.
 */
internal val previewVideoHostErrorState get() = VideoHostState.ErrorState(
    message = "An error occurred",
    reference = "1234"
)
