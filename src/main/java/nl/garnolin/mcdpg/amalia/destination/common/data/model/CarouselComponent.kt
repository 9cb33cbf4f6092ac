/*
 * Describes a carousel page component whose children are themselves components, so a carousel can
 * hold any other component type.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * When content is absent from the input, it decodes as an empty list.
 */
@Serializable
data class CarouselComponent(
    override val componentName: String,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = listOf()
) : Component()
