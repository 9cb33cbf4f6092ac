/*
 * Describes the tag page as either Loading with no data, or Content carrying page data and an
 * isRefreshing flag that defaults to false.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData

sealed interface KijkTagPageState {
    data object Loading : KijkTagPageState

    data class Content(
        val pageData: AmaliaKijkPageData,
        val isRefreshing: Boolean = false
    ) : KijkTagPageState
}
