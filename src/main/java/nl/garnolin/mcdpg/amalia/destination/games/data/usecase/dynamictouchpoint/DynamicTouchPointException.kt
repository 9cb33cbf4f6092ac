/*
 * Defines the two error cases reported by the touch point lookup: a load failure carrying the
 * underlying cause, and a position absent from the loaded set. Both are IllegalStateException
 * subclasses with fixed messages.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition

internal sealed class DynamicTouchPointException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : IllegalStateException(message, cause) {

    data class LoadFailure(override val cause: Throwable) : DynamicTouchPointException(
        message = "Loading failed",
        cause = cause,
    )

    data class NotFound(val position: DynamicTouchPointPosition) : DynamicTouchPointException(
        message = "position=$position not found in DynamicTouchPoints"
    )
}
