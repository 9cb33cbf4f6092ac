/*
 * Turns each kind of video intent into either a playable result or a failure result. resolve
 * dispatches on the intent subtype. Ad-tag and URL intents are mapped straight to playables
 * without any repository call. Background, embed and production-id intents first fetch the
 * production through the video repository, while production intents use the production they carry.
 * Every production path ends in onProductionSuccess, which asks the ad repository for an ad tag
 * URL before mapping. Repository failures and exceptions caught there go through onFailure, which
 * wraps them as video network exceptions.
 */
package nl.garnolin.mcdpg.amalia.video.data.intent

import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoScaling
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.mapper.VideoMapper
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository

internal class AmaliaVideoIntentResolver(
    private val adRepository: AmaliaAdRepository,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
    private val videoRepository: AmaliaVideoRepository,
    private val videoMapper: VideoMapper,
) {
    /**
     * subsequentPlay is forwarded only to the four production-based paths, where it ends up in the
     * ad request; ad-tag and URL intents ignore it.
     */
    suspend fun resolve(subsequentPlay: Int, intent: AmaliaVideoIntent): AmaliaVideoIntentResult = when (intent) {
        is AmaliaVideoIntent.AdTagUrlIntent -> resolveAdTagUrlIntent(intent)
        is AmaliaVideoIntent.BackgroundIntent -> resolveBackgroundIntent(subsequentPlay, intent)
        is AmaliaVideoIntent.EmbedIntent -> resolveEmbedIntent(subsequentPlay, intent)
        is AmaliaVideoIntent.ProductionIdIntent -> resolveProductionIdIntent(subsequentPlay, intent)
        is AmaliaVideoIntent.ProductionIntent -> resolveProductionIntent(subsequentPlay, intent)
        is AmaliaVideoIntent.UrlIntent -> resolveUrlIntent(intent)
    }

    /**
     * Cannot fail here: no repository is consulted and the mapper result is wrapped directly in a
     * success.
     */
    private fun resolveAdTagUrlIntent(intent: AmaliaVideoIntent.AdTagUrlIntent): AmaliaVideoIntentResult {
        val playable = videoMapper.mapToAdPlayable(
            adTagUrl = intent.adTagUrl,
            playbackOptions = intent.playbackOptions,
            trackingParameters = intent.trackingParameters
        )
        return AmaliaVideoIntentResult.Success(playable)
    }

    private suspend fun resolveBackgroundIntent(
        subsequentPlay: Int,
        intent: AmaliaVideoIntent.BackgroundIntent
    ): AmaliaVideoIntentResult {
        // Only this call passes true as the third argument; the embed and production-id paths
        // leave that parameter at its default.
        val embedResult = videoRepository.getEmbed(intent.productionId, intent.playbackOptions, true)

        return when (embedResult) {
            is AmaliaResult.Failure -> onFailure(embedResult.e)
            is AmaliaResult.Success -> {
                val production = embedResult.value
                // From here on the playback options come from the fetched production, so the
                // intent's own options only affect the fetch.
                val playbackOptions = production.options
                val trackingParameters = intent.trackingParameters.copy(
                    startingMethod = if (production.options.autoPlay == true) {
                        AmaliaVideoStartingMethod.AutoPlay
                    } else {
                        AmaliaVideoStartingMethod.ClickToPlay
                    }
                )
                // This is the only caller that overrides scaling, with CROP; every other
                // production path gets DEFAULT.
                onProductionSuccess(
                    subsequentPlay = subsequentPlay,
                    production = production,
                    playbackOptions = playbackOptions,
                    trackingParameters = trackingParameters,
                    videoScaling = AmaliaVideoScaling.CROP
                )
            }
        }
    }

    private suspend fun resolveEmbedIntent(
        subsequentPlay: Int,
        intent: AmaliaVideoIntent.EmbedIntent
    ): AmaliaVideoIntentResult {
        // Same steps as the background path, minus the extra getEmbed argument and the CROP
        // scaling.
        val embedResult = videoRepository.getEmbed(intent.productionId, intent.playbackOptions)

        return when (embedResult) {
            is AmaliaResult.Failure -> onFailure(embedResult.e)
            is AmaliaResult.Success -> {
                val production = embedResult.value
                val playbackOptions = production.options
                val trackingParameters = intent.trackingParameters.copy(
                    startingMethod = if (production.options.autoPlay == true) {
                        AmaliaVideoStartingMethod.AutoPlay
                    } else {
                        AmaliaVideoStartingMethod.ClickToPlay
                    }
                )
                onProductionSuccess(
                    subsequentPlay = subsequentPlay,
                    production = production,
                    playbackOptions = playbackOptions,
                    trackingParameters = trackingParameters
                )
            }
        }
    }

    private suspend fun resolveProductionIdIntent(
        subsequentPlay: Int,
        intent: AmaliaVideoIntent.ProductionIdIntent
    ): AmaliaVideoIntentResult {
        // Unlike the embed path, the success branch keeps the intent's playback options and
        // tracking parameters untouched, so the starting method is not derived from the
        // production's autoPlay.
        val embedResult = videoRepository.getEmbed(intent.productionId, intent.playbackOptions)

        return when (embedResult) {
            is AmaliaResult.Failure -> onFailure(embedResult.e)
            is AmaliaResult.Success -> onProductionSuccess(
                subsequentPlay = subsequentPlay,
                production = embedResult.value,
                playbackOptions = intent.playbackOptions,
                trackingParameters = intent.trackingParameters
            )
        }
    }

    /**
     * Nothing is fetched, yet the result can still be a failure if the ad lookup or the mapping
     * throws inside onProductionSuccess.
     */
    private suspend fun resolveProductionIntent(
        subsequentPlay: Int,
        intent: AmaliaVideoIntent.ProductionIntent
    ): AmaliaVideoIntentResult = onProductionSuccess(
        subsequentPlay = subsequentPlay,
        production = intent.production,
        playbackOptions = intent.playbackOptions,
        trackingParameters = intent.trackingParameters
    )

    /**
     * Like the ad-tag path, this builds the playable from the intent alone and always returns a
     * success.
     */
    private fun resolveUrlIntent(intent: AmaliaVideoIntent.UrlIntent): AmaliaVideoIntentResult {
        val playable = videoMapper.mapToUrlPlayable(
            videoUrl = intent.url,
            playbackOptions = intent.playbackOptions,
            trackingParameters = intent.trackingParameters
        )
        return AmaliaVideoIntentResult.Success(playable)
    }

    private fun onFailure(throwable: Throwable): AmaliaVideoIntentResult.Failure {
        // Every failure is tagged with the Video type, including ones that come from the ad lookup
        // or mapping steps.
        val exception = exceptionMapper.toAmaliaException(throwable, AmaliaNetworkExceptionMapper.Type.Video)
        return AmaliaVideoIntentResult.Failure(exception)
    }

    /**
     * The try wraps both the ad lookup and the mapping, so an exception from either becomes a
     * failure result instead of propagating to the caller of resolve.
     */
    private suspend fun onProductionSuccess(
        subsequentPlay: Int,
        production: AmaliaVideoProduction,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters,
        videoScaling: AmaliaVideoScaling = AmaliaVideoScaling.DEFAULT,
    ): AmaliaVideoIntentResult = try {
        // May be null when the ad request fails; the production playable is still built in that
        // case.
        val adTagUrl = getAdTagUrl(subsequentPlay, production, trackingParameters)
        val playable = videoMapper.mapToProductionPlayable(
            adTagUrl = adTagUrl,
            production = production,
            playbackOptions = playbackOptions,
            trackingParameters = trackingParameters,
            videoScaling = videoScaling
        )
        AmaliaVideoIntentResult.Success(playable)
    } catch (throwable: Throwable) {
        onFailure(throwable)
    }

    private suspend fun getAdTagUrl(
        subsequentPlay: Int,
        production: AmaliaVideoProduction,
        trackingParameters: AmaliaVideoTrackingParameters
    ): String? {
        // The ad request is built from the same subsequentPlay, production and tracking parameters
        // that the playable later uses.
        val adTagRequest = videoMapper.mapToAdRequest(subsequentPlay, production, trackingParameters)
        // A failed ad lookup is reduced to null and its error is dropped, so it can never turn the
        // overall result into a failure.
        return when (val result = adRepository.getVideoAdTagUrl(adTagRequest)) {
            is AmaliaResult.Failure -> null
            is AmaliaResult.Success -> result.value
        }
    }
}
