package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Data class for the Kijk carousel.
 *
 * @property header data of the header which has links
 * @property link information to where the carousel links to
 * @property items items list which are tile component(s)
 */
public data class AmaliaKijkCarouselData(
    val header: AmaliaKijkHeaderData?,
    val link: AmaliaKijkLink?,
    val items: List<AmaliaKijkTileComponent>,
) : AmaliaKijkWidgetComponent
