/*
 * Holds the data for a link bar widget: its text, an optional image and production count, a push
 * flag, a link and page configuration.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image

data class AmaliaKijkLinkBarData(
    val contentId: String,
    val urn: String,
    val text: String,
    val productionCount: Int?,
    val pushEnabled: Boolean,
    val image: Image?,
    val link: AmaliaKijkLink,
    val pageConfig: AmaliaKijkPageConfig
) : AmaliaKijkWidgetComponent
