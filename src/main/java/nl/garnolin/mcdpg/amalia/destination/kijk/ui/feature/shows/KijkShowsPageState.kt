/*
 * Models the all-shows page as Loading or as Content with page data and config; isRefreshing()
 * returns false for Loading.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData

/**
 * The all-shows page is either loading or has content; refreshing is a flag on content, so the
 * shown data stays on screen while a refresh runs.
 */
internal sealed interface KijkShowsPageState {

    data object Loading : KijkShowsPageState

    /**
     * JvmName renames the isRefreshing getter so it doesn't clash on the JVM with the interface's
     * isRefreshing() function.
     */
    data class Content(
        val pageData: AmaliaKijkPageData,
        val pageConfig: AmaliaKijkPageConfig,
        @get:JvmName("getIsRefreshing")
        val isRefreshing: Boolean = false,
    ) : KijkShowsPageState

    fun isRefreshing(): Boolean = this is Content && isRefreshing
}
