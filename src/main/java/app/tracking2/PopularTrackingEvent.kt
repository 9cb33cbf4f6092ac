package app.tracking2

/**
 * A named tracking event with its parameters.
 */
open class PopularTrackingEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap(),
)
