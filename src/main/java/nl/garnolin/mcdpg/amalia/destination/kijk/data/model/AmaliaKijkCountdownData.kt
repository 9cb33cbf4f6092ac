package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Data model for a countdown widget.
 *
 * Represents the data for a countdown widget, including the title, refresh timestamp and the event timestamp.
 *
 * @property title The title of the countdown widget.
 * @property refreshTimestamp The timestamp when the widget should be refreshed.
 * @property eventStartTimestamp The timestamp of the event for which the countdown is shown.
 */
data class AmaliaKijkCountdownData(
    val title: String,
    val refreshTimestamp: Long,
    val eventStartTimestamp: Long,
) : AmaliaKijkWidgetComponent
