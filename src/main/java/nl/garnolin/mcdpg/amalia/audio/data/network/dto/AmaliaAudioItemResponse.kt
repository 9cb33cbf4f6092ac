/*
 * Decodes the JSON for a single podcast-episode lookup with kotlinx.serialization, reading the
 * "podcastEpisode" key into data. Because every property has a default, absent keys decode to
 * empty, zero or null values. Data adds computed getters that choose a description, an image URL
 * and an access category.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Response structure for a single Audio Item lookup.
 */
@Serializable
data class AmaliaAudioItemResponse(
    @SerialName("podcastEpisode")
    val data: Data? = null,
    val shareInfo: ShareInfo? = null,
    val metadata: Metadata? = null,
) {
    /**
     * Absent episode keys fall back to empty strings, zeros or null rather than failing the
     * decode.
     */
    @Serializable
    data class Data(
        val audioUrl: String = "",
        val description: String = "",
        val descriptionHtml: String? = null,
        val durationMs: Long = 0,
        val episode: Int = 0,
        val episodeType: String = "",
        val id: String = "",
        val image: Image? = null,
        val omnyStudioClipId: String = "",
        val organisationId: String = "",
        val options: PlaybackOptions = PlaybackOptions(),
        val publicationTimeStampMs: Long = 0,
        val season: Int = 0,
        val title: String = "",
        val type: String = "",
        val show: AmaliaPodcastShow? = null,
        @SerialName("contentAccessCategory")
        val contentAccessCategoryString: String? = null,
        // Optional; só veem/entram no modelo se o backend devolver o bloco.
        val ttsDisclaimer: AmaliaTtsDisclaimerResponse? = null,
    ) {
        /**
         * Recomputed on every read from the raw string, which may be null;
         * ContentAccessCategory.fromString decides how null or unknown text maps.
         */
        val contentAccessCategory: ContentAccessCategory
            get() = ContentAccessCategory.fromString(contentAccessCategoryString)

        /**
         * HTML is preferred only when it has visible text; e.g. descriptionHtml "  " is blank, so
         * the plain description is returned.
         */
        val desc get() = descriptionHtml?.takeIf(String::isNotBlank) ?: description

        /**
         * Falls back to the show's image when the episode has none, and is null if neither exists.
         */
        val imageUrl get() = image?.buildUrl() ?: show?.image?.buildUrl()
    }

    /**
     * Carries only an optional article URN.
     */
    @Serializable
    data class Metadata(
        val articleUrn: String? = null,
    )
}
