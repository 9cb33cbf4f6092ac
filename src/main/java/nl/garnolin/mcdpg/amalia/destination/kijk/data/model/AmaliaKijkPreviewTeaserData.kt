/*
 * Pairs a video auth level with an image for a preview teaser, stored as one widget component.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

internal data class AmaliaKijkPreviewTeaserData(
    val authLevel: AmaliaVideoAuthLevel,
    val image: Image,
) : AmaliaKijkWidgetComponent
