package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Data model for a disclaimer.
 *
 * Represents the data for a disclaimer, including the text content.
 *
 * @property text The text content of the disclaimer.
 */
data class AmaliaKijkDisclaimerData(
    val text: String,
) : AmaliaKijkWidgetComponent
