/*
 * Models a section: nested child components with an optional title, subtitle and link.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link

/**
 * Content parses via LenientComponentListSerializer; absent keys default to an empty list or null.
 */
@Serializable
data class SectionComponent(
    override val componentName: String,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val link: Link? = null,
    val subTitle: String? = null,
    val title: String? = null,
) : Component()
