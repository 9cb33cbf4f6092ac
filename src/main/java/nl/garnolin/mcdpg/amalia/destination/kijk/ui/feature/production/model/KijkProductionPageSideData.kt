/*
 * Models the production page side panel as a sealed set of three cases, so a `when` over it can
 * cover them exhaustively: an upcoming teaser, a production with player data, or Unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkAuthViewData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPreviewTeaserData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkProductionDetailsData

internal sealed interface KijkProductionPageSideData {

    /**
     * Only the teaser is required here; auth view, countdown and details data may each be null.
     */
    data class UpcomingSideData(
        val teaserData: AmaliaKijkPreviewTeaserData,
        val authViewData: AmaliaKijkAuthViewData?,
        val countdownData: AmaliaKijkCountdownData?,
        val productionDetailsData: AmaliaKijkProductionDetailsData?,
    ) : KijkProductionPageSideData

    /**
     * Unlike the upcoming case, player data is required; details may be null.
     */
    data class ProductionSideData(
        val playerData: AmaliaKijkPlayerData,
        val productionDetailsData: AmaliaKijkProductionDetailsData?,
    ) : KijkProductionPageSideData

    data object Unknown : KijkProductionPageSideData
}
