/*
 * Featured series display data; call-to-action text and trailer episode id may be absent.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class AmaliaPodcastDestinationHeroSeries(
    val id: String,
    val name: String,
    val description: String,
    val podcastImageUrl: String,
    val backgroundImageUrl: String,
    val callToActionText: String?,
    val trailerEpisodeId: String?
)
