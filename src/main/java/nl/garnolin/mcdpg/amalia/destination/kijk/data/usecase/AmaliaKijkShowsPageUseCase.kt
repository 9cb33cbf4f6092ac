package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

/**
 * Unlike the id-based page use cases, this has no not-found translation. A 404 or 422 reaches the
 * caller as the raw network failure, since there is no id to attach.
 */
internal class AmaliaKijkShowsPageUseCase(
    private val api: KijkDestinationApi,
    private val pageMapper: KijkPageMapper,
) {
    /**
     * Get Kijk Shows page as [AmaliaKijkPageData].
     *
     * @param pageConfig configuration to apply to the request
     *
     * @return [AmaliaKijkPageData] if successful, the unchanged failure otherwise
     */
    public suspend operator fun invoke(
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<AmaliaKijkPageData> =
        api.getShows(
            pageConfig = pageConfig,
        ).mapOnSuccess { pageMapper.map(page = it, pageConfig = pageConfig) }
}
