/*
 * Fills a lazy list with placeholder home page content built from filler text and empty-string
 * models, likely shown while real data loads. One episode, one highlight and one album instance
 * are each repeated to fill their lists, wrapped in the matching section types and passed in a
 * fixed order to HomePageSection. This way the placeholder goes through the same layout code as
 * real sections.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton

import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePageSection

/**
 * The album grid gets this many rows of columnCount items, so a columnCount of 3 gives 5 × 3 = 15
 * placeholder albums.
 */
private const val GridRowCount = 5

fun LazyListScope.HomePageSkeleton(
    columnCount: Int,
    swimlaneSize: Int = 10,
) {
    val longText = AmaliaLoremIpsum.long
    val shortText = AmaliaLoremIpsum.short

    // Long filler text fills the text fields so the placeholder takes up roughly the space of real
    // episode text; ids and the remaining fields are blank, null, zero or false.
    val episode = AmaliaPodcastDestinationEpisode(
        "",
        longText,
        longText,
        longText,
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

    val highlight = AmaliaPodcastDestinationHighlight(
        "",
        "",
        "",
        "",
    )

    val album = AmaliaPodcastDestinationAlbum(
        "",
        "",
        "",
        "",
    )

    // The same instance is repeated swimlaneSize times; a swimlaneSize of 0 or less gives an empty
    // range and so an empty list.
    val episodeList = (0..<swimlaneSize).map { episode }
    val episodes = AmaliaPodcastDestinationHomePageSection.EpisodeList(shortText, episodeList)
    val bookmarks = AmaliaPodcastDestinationHomePageSection.Bookmarks(shortText, episodeList)
    val continueListening = AmaliaPodcastDestinationHomePageSection.ContinueListening(shortText, episodeList)
    val highlightList = (0..<swimlaneSize).map { highlight }
    val highlights = AmaliaPodcastDestinationHomePageSection.HighlightList(shortText, highlightList)
    val albumList = (0..<swimlaneSize).map { album }
    val albums = AmaliaPodcastDestinationHomePageSection.AlbumList(shortText, albumList)
    // A columnCount of 0 gives an empty grid list.
    val albumGridList = (0..<GridRowCount * columnCount).map { album }
    val albumGrid = AmaliaPodcastDestinationHomePageSection.AlbumGrid(shortText, albumGridList)

    // The order sets the placeholder layout from top to bottom, and the album swimlane section is
    // rendered four times in a row.
    listOf(
        continueListening,
        bookmarks,
        episodes,
        highlights,
        albums,
        albums,
        albums,
        albums,
        albumGrid,
    ).forEach { section ->
        HomePageSection(
            section,
            FavouritesParameters.EMPTY,
            columnCount,
            0,
            false,
            false,
            {},
            true,
        )
    }
}
