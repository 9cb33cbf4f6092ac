/*
 * Sample podcast data for previews: one fixed episode with id 1, a list of bookmark and share
 * buttons with empty handlers, and a builder for further episodes.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction

internal object PodcastDestinationCommonMockData {
    val episode = createMockDetailEpisode(id = 1)
    val episodeActions: List<PodcastEpisodeAction.Button> = listOf(
        PodcastEpisodeAction.Button.AddBookmark {},
        PodcastEpisodeAction.Button.Share {}
    )

    /**
     * Built episodes differ only in id, title and description. For example, id 3 gives
     * "detailepisode_3", and a null title or description falls back to the short or long lorem
     * ipsum text. Every other field is the same on each call: premium, not bookmarked, with fixed
     * duration, progress and publication values.
     */
    fun createMockDetailEpisode(
        id: Int,
        title: String? = null,
        description: String? = null
    ): AmaliaPodcastDestinationEpisode = AmaliaPodcastDestinationEpisode(
        id = "detailepisode_$id",
        title = title ?: AmaliaLoremIpsum.short,
        subtitle = "Afl 6 • 21 min",
        description = description ?: AmaliaLoremIpsum.long,
        imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
        shareUrl = "https://www.publisher.example",
        season = null,
        episode = null,
        duration = 600_000,
        publicationTimestamp = 1_200_000,
        isPremium = true,
        isBookmarked = false,
        progress = 100_000L,
        seriesName = null
    )
}
