/*
 * Models the playlist screen as either loading or loaded content, where content holds the page
 * data, scroll id, page config and a refreshing flag that defaults to false.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData

internal sealed interface KijkPlaylistPageState {

    data object Loading : KijkPlaylistPageState

    data class Content(
        val scrollId: String?,
        val pageData: AmaliaKijkPageData,
        val pageConfig: AmaliaKijkPageConfig,
        val isRefreshing: Boolean = false,
    ) : KijkPlaylistPageState
}
