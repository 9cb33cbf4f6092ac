package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData

/**
 * Production page data for the portrait layout.
 *
 * @param[pageData] the regular page data.
 * @param [playerData] the player data, or null.
 */
internal data class KijkProductionPagePortraitData(
    val pageData: AmaliaKijkPageData,
    val playerData: AmaliaKijkPlayerData?,
)
