/*
 * Turns a media id, or a search query, from the car media session into a playable MediaItem. A
 * media id goes to the media source factory, which yields a CarMediaSource. A radio source is
 * mapped straight to a MediaItem, while a podcast source first has its intent resolved into a
 * playable. Failures along the way are logged and returned as null. Only when preparing from a
 * media id succeeds does it read list-click arguments from the extras and send an interaction
 * event. Search preparation looks up a media id first and sends no event.
 */
package nl.garnolin.mcdpg.amalia.car.ui.player

import androidx.media3.common.MediaItem
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.analytics.audio.car.AudioCarInteractionItemClickFactory
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.ui.controller.SearchController
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracker
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaCarPlaybackPreparer(
    private val tracker: CarTracker,
    private val searchController: SearchController,
    private val mediaSourceFactory: CarMediaSourceFactory,
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
) {
    private suspend fun fromMediaId(mediaId: String): AmaliaResult<CarMediaSource> = mediaSourceFactory.createFromMediaId(mediaId)

    /**
     * Returns null when there are no extras or no "LIST_ITEM_CLICK_ARGS" string, and the caller
     * then skips tracking. Parsing the JSON is left to AmaliaCarListItemClickArguments, whose
     * result may also be null.
     */
    private fun getListItemClickedArguments(extras: Bundle?): AmaliaCarListItemClickArguments? {
        if (extras == null) return null
        val jsonString = extras.getString("LIST_ITEM_CLICK_ARGS") ?: return null
        return AmaliaCarListItemClickArguments.fromJsonString(json = jsonString)
    }

    @Suppress("ReturnCount")
    private suspend fun getMediaItem(mediaId: String): MediaItem? {
        val mediaSourceResult = fromMediaId(mediaId = mediaId)

        if (mediaSourceResult is AmaliaResult.Failure) {
            log(msg = "Failed to create CarMediaSource for: $mediaId", throwable = mediaSourceResult.e)
            return null
        }

        // A result that is neither Failure nor Success throws here. Beyond this line the result is
        // smart-cast to Success, so its value can be read.
        if (mediaSourceResult !is AmaliaResult.Success) throw NoWhenBranchMatchedException()
        val mediaSource: CarMediaSource = mediaSourceResult.value

        @Suppress("UnnecessaryParentheses")
        val mediaItemResult = when (mediaSource) {
            is CarMediaSource.Radio -> {
                AmaliaResult.Success(
                    value = playableMediaItemMapper.toMediaItem(playable = mediaSource.playable),
                )
            }

            is CarMediaSource.Podcast -> {
                val intent: AmaliaPodcastIntent = mediaSource.intent

                val podcastIntentResolveResult: AmaliaPodcastIntentResolveResult = podcastIntentResolver.resolve(intent = intent)

                when (podcastIntentResolveResult) {
                    is AmaliaPodcastIntentResolveResult.Success -> {
                        AmaliaResult.Success(
                            value = playableMediaItemMapper.toMediaItem(
                                playable = podcastIntentResolveResult.playable,
                            ),
                        )
                    }
                    is AmaliaPodcastIntentResolveResult.Failure -> {
                        // A failed podcast resolution is carried as a Failure with its exception,
                        // so the shared check logs it together with the source.
                        AmaliaResult.Failure(
                            e = podcastIntentResolveResult.exception,
                        )
                    }
                }
            }
        }

        if (mediaItemResult is AmaliaResult.Failure) {
            log(msg = "Failed to resolve media: $mediaSource", throwable = mediaItemResult.e)
            return null
        }

        if (mediaItemResult !is AmaliaResult.Success) throw NoWhenBranchMatchedException()
        val mediaItem: MediaItem = mediaItemResult.value
        return mediaItem
    }

    private fun trackMediaIdPreparation(extras: Bundle?) {
        // Missing or unparsable click arguments only skip the analytics event. Preparation has
        // already succeeded by this point, so playback is unaffected.
        val listItemClickedArguments = getListItemClickedArguments(extras = extras) ?: return

        @Suppress("RemoveRedundantElvisReturnOnParameter")
        val interactionGenCodeEventDto = when (val origin = listItemClickedArguments.origin) {
            AmaliaCarListItemClickArguments.Origin.Home -> {
                AudioCarInteractionItemClickFactory.createHomePageEvent(
                    contentId = listItemClickedArguments.episodeId,
                    position = listItemClickedArguments.position,
                    totalNumberOfItems = listItemClickedArguments.maxItems,
                )
            }
            AmaliaCarListItemClickArguments.Origin.NewEpisodes -> {
                AudioCarInteractionItemClickFactory.createNewEpisodesPageEvent(
                    contentId = listItemClickedArguments.episodeId,
                    position = listItemClickedArguments.position,
                    totalNumberOfItems = listItemClickedArguments.maxItems,
                )
            }
            is AmaliaCarListItemClickArguments.Origin.PodcastDetail -> {
                AudioCarInteractionItemClickFactory.createPodcastSeriesPageEvent(
                    contentId = listItemClickedArguments.episodeId,
                    podcastSeriesId = origin.podcastSeriesId,
                    position = listItemClickedArguments.position,
                    totalNumberOfItems = listItemClickedArguments.maxItems,
                )
            }
            AmaliaCarListItemClickArguments.Origin.Radio -> {
                AudioCarInteractionItemClickFactory.createRadioPageEvent(
                    contentId = listItemClickedArguments.episodeId,
                    position = listItemClickedArguments.position,
                    totalNumberOfItems = listItemClickedArguments.maxItems,
                )
            }
            // RecentlyPlayed clicks are reported as continue-listening page events.
            AmaliaCarListItemClickArguments.Origin.RecentlyPlayed -> {
                AudioCarInteractionItemClickFactory.createContinueListeningPageEvent(
                    contentId = listItemClickedArguments.episodeId,
                    position = listItemClickedArguments.position,
                    totalNumberOfItems = listItemClickedArguments.maxItems,
                )
            }
        }
        tracker.track(event = interactionGenCodeEventDto)
    }

    public suspend fun onPrepareFromMediaId(mediaId: String, extras: Bundle?): MediaItem? {
        // Tracking runs only after a MediaItem is obtained, so a failed preparation sends no click
        // event.
        val mediaItem = getMediaItem(mediaId = mediaId) ?: return null
        trackMediaIdPreparation(extras = extras)

        return mediaItem
    }

    public suspend fun onPrepareFromSearch(query: String): MediaItem? {
        // When the query yields no media id, the method returns null without trying to resolve
        // anything. Search preparation never records a click event.
        val mediaId = searchController.getMediaIdFromQuery(query = query) ?: return null
        return getMediaItem(mediaId = mediaId)
    }
}
