/*
 * Models the home page as a closed set of section kinds. Each kind is a data class with an
 * optional title and a typed list of items such as episodes, albums, favourites, hero series or
 * highlights. HeroBlock is the only kind whose title is not passed in.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Sealed, so a when expression over a section can be exhaustive without an else branch, and adding
 * a subtype makes every such expression handle it.
 */
sealed interface AmaliaPodcastDestinationHomePageSection {
    val title: String?

    data class Bookmarks(
        override val title: String?,
        val items: List<AmaliaPodcastDestinationEpisode>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class ContinueListening(
        override val title: String?,
        val items: List<AmaliaPodcastDestinationEpisode>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class AlbumGrid(
        override val title: String?,
        val items: List<AmaliaPodcastDestinationAlbum>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class AlbumList(
        override val title: String?,
        val items: List<AmaliaPodcastDestinationAlbum>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class EpisodeList(
        override val title: String?,
        val items: List<AmaliaPodcastDestinationEpisode>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class Favourites(
        override val title: String?,
        val items: List<Favourite>,
        val teasers: List<Favourite>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class HeroBlock(
        val items: List<AmaliaPodcastDestinationHeroSeries>,
    ) : AmaliaPodcastDestinationHomePageSection {
        /**
         * Always null and declared in the body, so it is left out of equals, hashCode, copy and
         * the component functions.
         */
        override val title: Nothing? = null
    }

    data class AudioBundle(
        override val title: String?,
        val description: String?,
        val items: List<AmaliaPodcastDestinationElveNia>,
    ) : AmaliaPodcastDestinationHomePageSection

    data class HighlightList(
        override val title: String?,
        val items: List<AmaliaPodcastDestinationHighlight>,
    ) : AmaliaPodcastDestinationHomePageSection
}
