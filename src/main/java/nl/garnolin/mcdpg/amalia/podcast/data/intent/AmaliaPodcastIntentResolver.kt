/*
 * Turns a podcast intent into a playable audio item. It fetches the episode by the intent's
 * content id from the repository. On success it maps the episode together with the intent's queue
 * id and tracking parameters. On failure it converts the repository error into an Amalia
 * exception. Either outcome is returned as a result value, not thrown.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaPodcastIntentResolver(
    private val podcastRepository: AmaliaPodcastRepository,
    private val mapper: AmaliaPodcastMapper,
    private val exceptionMapper: AmaliaNetworkExceptionMapper
) {

    suspend fun resolve(intent: AmaliaPodcastIntent): AmaliaPodcastIntentResolveResult =
        when (val result = podcastRepository.getPodcastEpisode(intent.contentId)) {
            is AmaliaResult.Success -> {
                val playable = mapper.toPlayable(
                    podcastEpisode = result.value,
                    queueId = intent.queueId,
                    trackingParameters = intent.trackingParameters
                )
                AmaliaPodcastIntentResolveResult.Success(playable)
            }
            is AmaliaResult.Failure -> {
                // Type.Audio tells the exception mapper to treat the failure as an audio error.
                val exception = exceptionMapper.toAmaliaException(
                    throwable = result.e,
                    type = AmaliaNetworkExceptionMapper.Type.Audio
                )
                AmaliaPodcastIntentResolveResult.Failure(exception)
            }
        }
}
