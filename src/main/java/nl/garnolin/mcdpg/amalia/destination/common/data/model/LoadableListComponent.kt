/*
 * Models a component list with optional paging fields; componentName has no default, so input
 * without it fails to decode.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

@Serializable
data class LoadableListComponent(
    override val componentName: String,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val contentCount: Int? = null,
    val loadMorePath: String? = null,
    val loadMoreType: String? = null,
) : Component()
