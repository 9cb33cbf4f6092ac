/*
 * Models a page as a serializable Component whose content holds child components, alongside
 * optional featured components, meta, share info, title and description.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.ComponentDeserializer
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Omitted content decodes as an empty list and other omitted optionals as null; each featured
 * element uses ComponentDeserializer.
 */
@Serializable
public data class PageComponent(
    override val componentName: String,
    @Serializable(LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val description: String? = null,
    val featured: List<@Serializable(ComponentDeserializer::class) Component>? = null,
    val meta: Meta? = null,
    val shareInfo: ShareInfo? = null,
    val title: String? = null,
) : Component()
