/*
 * Serializable Component carrying optional disclaimer text; content stays null when the input
 * omits it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class DisclaimerComponent(
    override val componentName: String,
    val content: String? = null,
) : Component()
