package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

/**
 * Represents the different UI state for a production page.
 */
sealed interface KijkProductionPageState {

    /**
     * Represents a loading state in the production page.
     */
    data object LoadingState : KijkProductionPageState

    /**
     * Represents a content state in the production page.
     *
     * @property pageData The data associated with the page.
     * @property startingMethod The method used for starting the content.
     * @property adProperties The ad tracking properties.
     * @property shareState The state of sharing functionality.
     * @property isRefreshing Indicates whether the content is being refreshed.
     */
    data class ContentState(
        val pageData: AmaliaKijkPageData,
        val adProperties: MCDPGAdTrackingProperties,
        val startingMethod: AmaliaVideoStartingMethod,
        val shareState: ShareState?,
        val isRefreshing: Boolean = false,
    ) : KijkProductionPageState {

        /**
         * Represents the state of sharing functionality.
         *
         * @property productionId The ID of the production requested for sharing.
         * @property shareUrl The URL for sharing the production.
         */
        data class ShareState(
            val productionId: String,
            val shareUrl: String,
        )
    }
}
