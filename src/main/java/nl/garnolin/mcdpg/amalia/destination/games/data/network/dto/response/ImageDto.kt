/*
 * Serializable image with required, non-null src and alt strings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(val src: String, val alt: String)
