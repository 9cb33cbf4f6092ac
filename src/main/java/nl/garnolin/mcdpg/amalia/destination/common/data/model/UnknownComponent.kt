/*
 * Component subtype that keeps only componentName and models no other fields.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UnknownComponent(
    override val componentName: String,
) : Component()
