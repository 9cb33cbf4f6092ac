package nl.garnolin.mcdpg.amalia.video.recommendations.view.model

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * Data required by the video recommendations player when playing a recommendation.
 *
 * @property autoplayEnabled True if the video should start playing automatically, false otherwise.
 * @property production Details of the video production.
 * @property adProperties Properties required by the Ad tracker.
 * @property startingMethod How playback of the video is started.
 */
internal data class VideoRecommendationsPlayerData(
    val autoplayEnabled: Boolean,
    val production: AmaliaVideoProduction,
    val adProperties: MCDPGAdTrackingProperties,
    val startingMethod: AmaliaVideoStartingMethod,
)
