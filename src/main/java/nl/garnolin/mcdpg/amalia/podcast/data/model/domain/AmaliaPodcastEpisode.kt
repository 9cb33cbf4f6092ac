/*
 * Holds one podcast episode as an immutable serializable value: its metadata, audio location,
 * access category and optional details of its series.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * No property has a default value, so decoding with default settings fails when any key is
 * missing, even a nullable one.
 */
@Serializable
public data class AmaliaPodcastEpisode(
    val mcId: String,
    val title: String,
    val imageUrl: String?,
    val description: String,
    val descriptionHtml: String,
    val season: Int,
    val episode: Int,
    val durationMillis: Long,
    val publicationTimeStampMillis: Long,
    val shareInfo: ShareInfo?,
    val audioUrl: String,
    val contentAccessCategory: ContentAccessCategory,
    val seriesName: String?,
    val seriesId: String?,
    val seriesImage: String?,
    val seriesEpisodeCount: Int?,
)
