/*
 * Describes a show poster tile: its id, an optional title, label and image, and a required link.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image

data class AmaliaKijkPosterData(
    val showId: String,
    val title: String?,
    val label: String?,
    val image: Image?,
    val link: AmaliaKijkLink,
) : AmaliaKijkTileComponent
