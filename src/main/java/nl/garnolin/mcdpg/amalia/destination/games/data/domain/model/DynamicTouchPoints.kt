package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Collection of dynamic content widgets.
 *
 * @property touchPoints Widgets for each position.
 */
data class DynamicTouchPoints(
    val touchPoints: Map<DynamicTouchPointPosition, DynamicTouchPoint>,
)
