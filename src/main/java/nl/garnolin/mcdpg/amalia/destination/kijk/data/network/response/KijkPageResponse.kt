/*
 * Describes a page response decoded with kotlinx.serialization, with an optional title, meta and
 * top navigation tags, and content and featured component lists decoded by
 * KijkComponentListSerializer.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkComponentListSerializer

/**
 * Every property has a default, so a payload missing any key still decodes, and absent content or
 * featured becomes an empty list instead of null.
 */
@Serializable
internal data class KijkPageResponse(
    val title: String? = null,
    val meta: KijkMetaResponse? = null,
    val topNavigationItems: List<KijkTagResponse>? = null,
    @Serializable(with = KijkComponentListSerializer::class)
    val content: List<KijkComponent> = emptyList(),
    @Serializable(with = KijkComponentListSerializer::class)
    val featured: List<KijkComponent> = emptyList(),
)
