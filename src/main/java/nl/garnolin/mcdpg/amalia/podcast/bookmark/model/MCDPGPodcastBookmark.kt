package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * This model represents the state of a podcast bookmark.
 */
public data class MCDPGPodcastBookmark(
    public val mcId: String,
    public val timestampAdded: Long,
    public val title: String,
    public val description: String,
    public val imageUrl: String,
    public val contentAccessCategory: ContentAccessCategory,
    public val duration: Long,
    public val episode: Int,
    public val season: Int,
    public val publicationTimestamp: Long,
    public val seriesName: String?,
)
