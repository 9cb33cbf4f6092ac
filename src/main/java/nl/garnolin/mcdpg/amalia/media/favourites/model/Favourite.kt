/*
 * Public favourite item; id, title and imageUrl are required, the rest default to null.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.model

public data class Favourite(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val subtitle: String? = null,
    val mountpoint: String? = null,
    val episodeCount: Int? = null
)
