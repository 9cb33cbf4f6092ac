/*
 * Fills a lazy list with placeholder detail-page rows: one hero section followed by episodeCount
 * episode sections. They are built from empty strings, nulls, zeros and lorem ipsum text, and each
 * is drawn through DetailPageSection.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection

/**
 * episodeCount must not be negative, because List(size) throws on a negative size; zero leaves
 * only the hero row. With the default of 10, the list gets 11 items.
 */
fun LazyListScope.DetailPageSkeleton(episodeCount: Int = 10) {
    // The long lorem ipsum gives the hero and every episode a realistic description length.
    val description = AmaliaLoremIpsum.long

    val mockHeroPodcast = AmaliaPodcastDestinationDetailPageSection.Hero(
        "",
        "",
        null,
        description,
        "",
        "",
        null,
    )

    val mockEpisode = AmaliaPodcastDestinationEpisode(
        "",
        "",
        "",
        description,
        "",
        null,
        null,
        null,
        0L,
        0L,
        false,
        false,
        null,
        null,
    )

    // Every Episode wraps the same mockEpisode instance, so all episode rows look identical.
    val episodes = List(episodeCount) {
        AmaliaPodcastDestinationDetailPageSection.Episode(mockEpisode)
    }

    // The hero is placed first so it renders at the top, above the episodes.
    val sections = listOf(mockHeroPodcast) + episodes

    // Every row gets empty favourites and a no-op callback, with the flags fixed as false and
    // true.
    items(sections) { section ->
        DetailPageSection(
            section,
            FavouritesParameters.EMPTY,
            false,
            {},
            true,
        )
    }
}
