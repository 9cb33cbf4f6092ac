package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Identifies where on the screen dynamic content appears.
 *
 * @property position Position identifier.
 */
@JvmInline
value class DynamicTouchPointPosition(
    val position: String,
)
