/*
 * Page metadata in which only the canonical URL may be null; every other field is a required
 * string.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

data class AmaliaKijkMetaData(
    val canonicalUrl: String?,
    val pageCategory: String,
    val pageNavPath: String,
    val pageScreenName: String,
    val pageType: String,
    val pageWorldIdentifier: String,
    val title: String,
)
