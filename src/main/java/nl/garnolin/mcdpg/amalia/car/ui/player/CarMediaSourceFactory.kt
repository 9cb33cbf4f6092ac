/*
 * Resolves a car media id into a CarMediaSource. The id is first turned into a Uri by
 * CarUriFactory. Its first path segment then selects radio or episode, and its last segment is
 * used as the station or episode id. Radio ids are looked up through the repository and mapped to
 * a playable. Episode ids are wrapped directly in a podcast intent, tagged as click-to-play in car
 * podcast mode. Lookup failures, missing ids and unknown play types are returned as
 * AmaliaResult.Failure rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.car.ui.player

import android.net.Uri

import nl.garnolin.mcdpg.amalia.car.data.mapper.AmaliaRadioStationMediaMapper
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaRadioRepository
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouter
import nl.garnolin.mcdpg.amalia.car.ui.router.CarUriFactory
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Car media source factory, creates [CarMediaSource] objects from car media ids.
 */
internal class CarMediaSourceFactory(
    private val radioRepository: AmaliaRadioRepository,
    private val carUriFactory: CarUriFactory,
    private val radioStationMediaMapper: AmaliaRadioStationMediaMapper
) {

    /**
     * Needs no lookup, so it fails only on a missing or empty id; for "/episode/abc" the content
     * id is "abc" and no queue is attached.
     */
    private fun createPodcast(uri: Uri): AmaliaResult<AmaliaPodcastIntent> {
        val episodeId = uri.lastPathSegment

        return if (episodeId.isNullOrEmpty()) {
            AmaliaResult.Failure(AmaliaAudioInvalidUrlSourceException())
        } else {
            AmaliaResult.Success(
                AmaliaPodcastIntent(
                    contentId = episodeId,
                    queueId = null,
                    trackingParameters = AmaliaAudioTrackingParameters(
                        startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                        playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastCar
                    )
                )
            )
        }
    }

    private suspend fun createRadio(uri: Uri): AmaliaResult<AmaliaAudioPlayable> {
        // A Uri without path segments gives a null id and fails as an invalid source before the
        // repository is called.
        val stationId = uri.lastPathSegment ?: return AmaliaResult.Failure(AmaliaAudioInvalidUrlSourceException())
        // A missing-streams exception raised during lookup or mapping becomes a Failure; any other
        // exception still propagates to the caller.
        return try {
            when (val station = radioRepository.findRadioStation(stationId)) {
                is AmaliaResult.Success -> AmaliaResult.Success(radioStationMediaMapper.create(station.value))
                is AmaliaResult.Failure -> AmaliaResult.Failure(station.e)
            }
        } catch (e: AmaliaAudioNoStreamsException) {
            AmaliaResult.Failure(e)
        }
    }

    suspend fun createFromMediaId(mediaId: String): AmaliaResult<out CarMediaSource> {
        val uri = carUriFactory.createUriFrom(mediaId)
        // first() throws if the Uri has no path segments; for "/radio/42" the match is on "radio"
        // and the id is "42".
        return when (uri.pathSegments.first()) {
            CarRouter.PlayType.radio -> {
                // Re-wraps the result because callers expect the CarMediaSource subtype, not the
                // raw playable.
                when (val result = createRadio(uri)) {
                    is AmaliaResult.Success -> AmaliaResult.Success(CarMediaSource.Radio(result.value))
                    is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
                }
            }

            CarRouter.PlayType.episode -> {
                when (val result = createPodcast(uri)) {
                    is AmaliaResult.Success -> AmaliaResult.Success(CarMediaSource.Podcast(result.value))
                    is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
                }
            }

            else -> AmaliaResult.Failure(AmaliaAudioInvalidUrlSourceException())
        }
    }
}
