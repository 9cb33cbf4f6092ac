package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Represents the header data for a Kijk widget.
 *
 * @property title The title of the widget.
 * @property subtitle The subtitle of the widget.
 */
data class AmaliaKijkHeaderData(
    val title: String,
    val subtitle: String?,
)
