/*
 * Lists the four actions the production page screen can emit: closing, refreshing, a finished
 * video, and sharing a production by id and share URL.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

/**
 * Actions for the production page screen.
 */
internal sealed interface KijkProductionPageAction {
    data object Close : KijkProductionPageAction
    data object Refresh : KijkProductionPageAction
    data object VideoCompleted : KijkProductionPageAction
    data class ShareKijkProduction(val productionId: String, val shareUrl: String) : KijkProductionPageAction
}
