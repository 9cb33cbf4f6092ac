/*
 * Holds the full content of a podcast page: an optional title, metadata and share info, plus
 * read-only lists of section and featured components. Either list may be empty.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.model.ShareInfo

public data class AmaliaPodcastPageData(
    val title: String?,
    val metaData: AmaliaPodcastMetaData?,
    val shareInfo: ShareInfo?,
    val sections: ImmutableList<AmaliaPodcastSectionComponent>,
    val featured: ImmutableList<AmaliaPodcastFeaturedComponent>,
)
