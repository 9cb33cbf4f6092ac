/*
 * Copies page meta into podcast meta data and turns each missing string into an empty string;
 * canonicalUrl is the only field passed through unchanged, so it can still be absent.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastMetaData

internal class PodcastMetaMapper {

    fun map(meta: Meta): AmaliaPodcastMetaData =
        AmaliaPodcastMetaData(
            canonicalUrl = meta.canonicalUrl,
            pageCategory = meta.pageCategory ?: "",
            pageNavPath = meta.pageNavpath ?: "",
            pageScreenName = meta.pageScreenName ?: "",
            pageType = meta.pageType ?: "",
            pageWorldIdentifier = meta.pageWorldIdentifier ?: "",
            title = meta.title ?: ""
        )
}
