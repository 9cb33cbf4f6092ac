package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Data class that represents the Kijk authentication data.
 *
 * @property contentId contentId of the auth content
 * @property title title of the auth content (null if not present)
 */
public data class AmaliaKijkAuthViewData(
    val contentId: String,
    val title: String?,
) : AmaliaKijkWidgetComponent
