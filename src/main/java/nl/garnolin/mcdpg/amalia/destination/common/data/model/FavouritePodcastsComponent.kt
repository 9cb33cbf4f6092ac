/*
 * Serializable Component with an optional title, left null when the input omits it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class FavouritePodcastsComponent(
    override val componentName: String,
    val title: String? = null,
) : Component()
