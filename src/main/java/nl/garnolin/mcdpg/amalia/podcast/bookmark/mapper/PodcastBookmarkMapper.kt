package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode

internal class PodcastBookmarkMapper(
    private val contentAccessCategoryMapper: ContentAccessCategoryMapper,
) {
    fun coreToPersistence(mcId: String, timestampAdded: Long) = PodcastBookmarkCoreEntity(
        mcId = mcId,
        timestampAdded = timestampAdded,
    )

    fun metaToPersistence(mcId: String, episode: AmaliaPodcastEpisode) = PodcastBookmarkMetaEntity(
        mcId = mcId,
        title = episode.title,
        description = episode.description,
        imageUrl = episode.imageUrl.orEmpty(),
        contentAccessCategory = contentAccessCategoryMapper.toPersistence(episode.contentAccessCategory),
        duration = episode.durationMillis,
        episode = episode.episode,
        season = episode.season,
        publicationTimestamp = episode.publicationTimeStampMillis,
        seriesName = episode.seriesName,
        episodeType = "",
        type = "",
    )

    /**
     * mcId comes from the core row only. meta.mcId is not compared, so the caller must pass rows
     * with the same id.
     */
    fun toDomain(core: PodcastBookmarkCoreEntity, meta: PodcastBookmarkMetaEntity) =
        MCDPGPodcastBookmark(
            mcId = core.mcId,
            timestampAdded = core.timestampAdded,
            title = meta.title,
            description = meta.description,
            imageUrl = meta.imageUrl,
            contentAccessCategory = contentAccessCategoryMapper.toDomain(meta.contentAccessCategory),
            duration = meta.duration,
            episode = meta.episode,
            season = meta.season,
            publicationTimestamp = meta.publicationTimestamp,
            seriesName = meta.seriesName,
        )
}
