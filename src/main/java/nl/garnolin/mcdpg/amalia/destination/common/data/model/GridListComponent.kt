/*
 * Models a grid of child components for kotlinx.serialization; componentName defaults to
 * "GridList", and missing content decodes as an empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

@Serializable
data class GridListComponent(
    override val componentName: String = "GridList",
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()
