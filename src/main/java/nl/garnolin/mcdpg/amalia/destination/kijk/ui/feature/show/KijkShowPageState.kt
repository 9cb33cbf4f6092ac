/*
 * Models the show page as either Loading or Content, where Content carries page data and config
 * together with share, feedback and refresh values.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData

internal sealed interface KijkShowPageState {
    data object Loading : KijkShowPageState
    /**
     * isRefreshing defaults to false, so callers that omit it build a state that is not
     * refreshing.
     */
    data class Content(
        val shareTitle: String?,
        val shareUrl: String?,
        val isFeedbackEnabled: Boolean,
        val pageData: AmaliaKijkPageData,
        val pageConfig: AmaliaKijkPageConfig,
        val isRefreshing: Boolean = false
    ) : KijkShowPageState
}
