/*
 * Immutable state the view model exposes, holding the current touch point.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint

internal data class DynamicTouchPointViewState(
    val touchPoint: DynamicTouchPoint
)
