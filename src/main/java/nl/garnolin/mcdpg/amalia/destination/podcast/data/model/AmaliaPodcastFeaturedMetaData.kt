/*
 * Featured component holding a title, a description and a publication date kept as an unparsed
 * string.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public data class AmaliaPodcastFeaturedMetaData(
    val title: String,
    val description: String,
    val publicationDate: String,
) : AmaliaPodcastFeaturedComponent
