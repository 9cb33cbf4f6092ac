/*
 * Models what the video host displays: loading, a playable in idle, playing or completed phase, or
 * an error with message and reference.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations

internal sealed interface VideoHostState {
    data object LoadingState : VideoHostState

    /**
     * Subclasses override playable and pass it up, so any ContentState exposes one.
     */
    sealed class ContentState(
        open val playable: AmaliaVideoPlayable
    ) : VideoHostState {
        data class IdleState(
            override val playable: AmaliaVideoPlayable
        ) : ContentState(playable)

        data class PlayingState(
            override val playable: AmaliaVideoPlayable
        ) : ContentState(playable)

        /**
         * Recommendations are nullable, unlike the playable.
         */
        data class CompletedState(
            override val playable: AmaliaVideoPlayable,
            val recommendations: AmaliaEmbedRecommendations?
        ) : ContentState(playable)
    }

    data class ErrorState(
        val message: String,
        val reference: String
    ) : VideoHostState
}
