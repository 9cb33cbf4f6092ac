package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Represents a dynamic touch point response from the backend, including the preferred and fallback components.
 *
 * @property preferred The primary component, which may contain content like a bundle or could be empty.
 * @property fallback  The alternative component.
 */
@Serializable
internal data class DynamicTouchPointDto(
    val preferred: DynamicTouchPointComponentDto,
    val fallback: DynamicTouchPointComponentDto
)
