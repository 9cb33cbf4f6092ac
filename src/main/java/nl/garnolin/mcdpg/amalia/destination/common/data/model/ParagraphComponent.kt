/*
 * Serializable Component carrying a paragraph's text as one required content string.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class ParagraphComponent(
    override val componentName: String,
    val content: String,
) : Component()
