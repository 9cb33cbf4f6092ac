/*
 * Serializable Component grouping TileComponent entries under an optional title.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class FeaturedListComponent(
    override val componentName: String,
    val content: List<TileComponent> = emptyList(),
    val title: String? = null,
) : Component()
