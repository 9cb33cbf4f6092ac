/*
 * Builds a Pager over one loadable-list component. The pager calls the lambda whenever it needs a
 * new source, for example after invalidation, and each call wraps the same component and page
 * config, so key 0 replays the embedded content.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkTileMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLoadableListResponse

internal class KijkLoadableListSourceFactory(
    private val api: KijkDestinationApi,
    private val tileMapper: KijkTileMapper
) {
    fun create(
        component: KijkLoadableListResponse,
        pageConfig: AmaliaKijkPageConfig
    ): Pager<Int, AmaliaKijkTileComponent> {
        // The source ignores the requested load size and always fetches 15, so this config only
        // shapes the pager's own prefetching.
        return Pager(
            PagingConfig(15)
        ) {
            KijkLoadableListSource(
                api,
                component,
                tileMapper,
                pageConfig
            )
        }
    }
}
