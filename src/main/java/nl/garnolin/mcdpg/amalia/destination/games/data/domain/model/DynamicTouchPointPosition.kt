package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Identifies where on the screen dynamic content appears.
 *
 * @property value Position identifier.
 */
@JvmInline
value class DynamicTouchPointPosition(
    val value: String,
)
