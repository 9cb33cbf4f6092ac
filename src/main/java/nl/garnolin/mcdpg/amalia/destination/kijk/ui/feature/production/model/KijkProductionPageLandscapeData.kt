/*
 * Pairs the side panel data with the main page content for the landscape production layout.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData

internal data class KijkProductionPageLandscapeData(
    val sideData: KijkProductionPageSideData,
    val contentData: AmaliaKijkPageData,
)
