package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylistEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto

class AmaliaPodcastMapper {

    /**
     * Returns null when the response has no data block, so callers must drop or handle such items;
     * shareInfo comes from the outer response and every other field from the data block.
     */
    fun mapDtoToPodcastEpisode(dto: AmaliaAudioItemResponse): AmaliaPodcastEpisode? {
        // run makes the data object the receiver, so bare names such as id and title read its
        // properties.
        return dto.data?.run {
            // Series fields come from the nested show; when show is absent each one is null
            // instead of failing, and seriesImage is the URL built from the show image.
            AmaliaPodcastEpisode(
                mcId = id,
                title = title,
                imageUrl = imageUrl,
                description = description,
                descriptionHtml = desc,
                season = season,
                episode = episode,
                durationMillis = durationMs,
                publicationTimeStampMillis = publicationTimeStampMs,
                shareInfo = dto.shareInfo,
                audioUrl = audioUrl,
                contentAccessCategory = contentAccessCategory,
                seriesName = show?.title,
                seriesId = show?.id,
                seriesImage = show?.image?.buildUrl(),
                seriesEpisodeCount = show?.numberOfClips,
            )
        }
    }

    /**
     * The episode list is whatever the caller passes, so dto.episodes plays no part here, and
     * numberOfClips is not checked against that list's size.
     */
    internal fun toDomain(dto: PodcastPlaylistDto, episodes: List<AmaliaPodcastPlaylistEpisode>): AmaliaPodcastPlaylist {
        // Arguments are positional, so their order must match the AmaliaPodcastPlaylist
        // constructor: episodes, title, image, clip count, description.
        return AmaliaPodcastPlaylist(episodes, dto.title, dto.image, dto.numberOfClips, dto.description)
    }

    /**
     * The playable is never live, never a premium placeholder and has no disclaimer; premium
     * status follows the episode's content access category, queueId may be null, and series
     * details travel in the Podcast type data.
     */
    fun toPlayable(
        podcastEpisode: AmaliaPodcastEpisode,
        queueId: String?,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable {
        // The episode id fills mediaId, trackingId and authCheckId alike, so all three always match for
        // podcast playables.
        return AmaliaAudioPlayable(
            mediaId = podcastEpisode.mcId,
            queueId = queueId,
            authCheckId = podcastEpisode.mcId,
            trackingId = podcastEpisode.mcId,
            url = podcastEpisode.audioUrl,
            imageUrl = podcastEpisode.imageUrl,
            title = podcastEpisode.title,
            subtitle = podcastEpisode.seriesName,
            isPremium = podcastEpisode.contentAccessCategory.isPremium(),
            isPremiumPlaceholder = false,
            publicationTimestamp = podcastEpisode.publicationTimeStampMillis,
            shareInfo = podcastEpisode.shareInfo,
            descriptionHtml = podcastEpisode.descriptionHtml,
            isLive = false,
            disclaimer = null,
            typeData = AmaliaAudioPlayableTypeData.Podcast(
                seriesName = podcastEpisode.seriesName,
                seriesImage = podcastEpisode.seriesImage,
                seriesId = podcastEpisode.seriesId,
                episodeNumber = podcastEpisode.episode,
                seriesEpisodeCount = podcastEpisode.seriesEpisodeCount,
            ),
            trackingParameters = trackingParameters,
        )
    }
}
