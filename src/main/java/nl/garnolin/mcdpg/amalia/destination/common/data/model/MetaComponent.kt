package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

/**
 * [MetaComponent] holding content meta data.
 *
 * @property componentName name of the component.
 * @property title as String for the content item.
 * @property description as String for the content item.
 * @property publicationTimestampMs Publication timestamp in millis.
 */
@Serializable
public data class MetaComponent(
    override val componentName: String,
    val title: String? = null,
    val description: String? = null,
    val publicationTimestampMs: Long? = null
) : Component()
