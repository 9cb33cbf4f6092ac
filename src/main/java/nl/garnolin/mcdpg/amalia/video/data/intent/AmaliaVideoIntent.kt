package nl.garnolin.mcdpg.amalia.video.data.intent

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

internal sealed class AmaliaVideoIntent(open val playbackOptions: MCDPGVideoPlaybackOptions, open val trackingParameters: AmaliaVideoTrackingParameters) : Parcelable {

    /**
     * Intent to play a video from a url.
     *
     * @property url The url to play.
     * @property playbackOptions The configuration to be used for playback.
     * @property trackingParameters The parameters to be used for tracking.
     */
    @Parcelize
    data class UrlIntent(
        val url: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Intent to play an already known production.
     *
     * @property production The [production][AmaliaVideoProduction] to play.
     * @property playbackOptions The configuration to be used for playback.
     * @property trackingParameters The parameters to be used for tracking.
     */
    @Parcelize
    data class ProductionIntent(
        val production: AmaliaVideoProduction,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Intent to play a production based on its production id.
     *
     * @property productionId The id of the production.
     * @property playbackOptions The configuration to be used for playback.
     * @property trackingParameters The parameters to be used for tracking.
     */
    @Parcelize
    data class ProductionIdIntent(
        val productionId: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Intent to play a video based on an ad tag url.
     *
     * @property adTagUrl The ad tag url used for playback.
     * @property playbackOptions The configuration to be used for playback.
     * @property trackingParameters The parameters to be used for tracking.
     */
    @Parcelize
    data class AdTagUrlIntent(
        val adTagUrl: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Intent to play a production as background video.
     *
     * @property productionId The id of the production.
     * @property playbackOptions The configuration to be used for playback.
     * @property trackingParameters The parameters to be used for tracking.
     */
    @Parcelize
    data class BackgroundIntent(
        val productionId: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Intent to play a production as embedded video.
     *
     * @property productionId The id of the production.
     * @property playbackOptions The configuration to be used for playback.
     * @property trackingParameters The parameters to be used for tracking.
     */
    @Parcelize
    data class EmbedIntent(
        val productionId: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Returns an intent of the same subtype with only the shared options and tracking replaced;
     * subtype-specific fields such as url or productionId are kept. The `when` has no else branch,
     * so adding a new subclass makes this fail to compile until a matching branch is added, rather
     * than silently dropping the subtype. Omitted arguments default to the current values, so
     * copyWith() with no arguments yields an equal but separate instance.
     */
    fun copyWith(
        playbackOptions: MCDPGVideoPlaybackOptions = this.playbackOptions,
        trackingParameters: AmaliaVideoTrackingParameters = this.trackingParameters
    ): AmaliaVideoIntent = when (this) {
        is UrlIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
        is ProductionIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
        is ProductionIdIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
        is AdTagUrlIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
        is BackgroundIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
        is EmbedIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
    }
}
