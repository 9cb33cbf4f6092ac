/*
 * Models the continue-listening page component, whose title stays null when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContinueListeningComponent(
    override val componentName: String,
    val title: String? = null
) : Component()
