/*
 * Holds page-level metadata strings, where only the canonical URL is optional and every other
 * field must be present.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public data class AmaliaPodcastMetaData(
    val canonicalUrl: String?,
    val pageCategory: String,
    val pageNavPath: String,
    val pageScreenName: String,
    val pageType: String,
    val pageWorldIdentifier: String,
    val title: String,
)
