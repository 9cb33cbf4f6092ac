package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * This data class represents the data of a Kijk widget that displays a list of items in a grid layout.
 *
 * It holds a list of tiles and an optional widget link.
 *
 * @property header The optional header of the widget.
 * @property items The list of tiles to display in the widget.
 * @property link The optional widget link.
 */
data class AmaliaKijkGridListData(
    val header: AmaliaKijkHeaderData?,
    val items: List<AmaliaKijkTileComponent>,
    val link: AmaliaKijkLink?,
) : AmaliaKijkWidgetComponent
