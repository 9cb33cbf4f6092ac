/*
 * Carries an optional trailer content id, which is null when the input omits it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TrailerData(
    val contentId: Int? = null,
)
