/*
 * Featured hero component whose content id, title and image URL are required, while every other
 * field may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public data class AmaliaPodcastHeroData(
    val contentId: String,
    val title: String,
    val description: String?,
    val descriptionHtml: String?,
    val imageUrl: String,
    val callToActionText: String?,
    val contentCount: Int?,
) : AmaliaPodcastFeaturedComponent
