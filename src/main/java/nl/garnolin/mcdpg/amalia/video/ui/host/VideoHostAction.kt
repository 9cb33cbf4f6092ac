package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * Intent used for handling user interactions with the video.
 */
internal sealed interface VideoHostAction {
    /**
     * @param playable Video item
     */
    public data class Play(val playable: AmaliaVideoPlayable) : VideoHostAction

    /**
     * @param playable Video item which was previously passed in a [Play] event and no longer needed
     */
    public data class Reset(val playable: AmaliaVideoPlayable) : VideoHostAction

    /**
     * @param subsequentPlay Which order has the current video in the recommendation carousel. Use zero (0) for the main video. [VideoHostEvent.VideoLoaded]
     */
    public data class Replay(val subsequentPlay: Int) : VideoHostAction

    /**
     * @param subsequentPlay Same as [Replay.subsequentPlay]
     */
    public data class Retry(val subsequentPlay: Int) : VideoHostAction

    /**
     * @param production Recommended video
     */
    public data class RecommendationClick(val production: AmaliaVideoProduction) : VideoHostAction
}
