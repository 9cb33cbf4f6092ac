/*
 * Requests a Kijk show page, maps a successful body to AmaliaKijkPageData with the same pageConfig
 * used for the request, and translates HTTP 404 or 422 into AmaliaKijkShowNotFoundException
 * carrying the requested show id. showId goes to the API under the parameter name id and is also
 * captured for the failure branch.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkShowNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnFailure
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class AmaliaKijkShowPageUseCase(
    private val api: KijkDestinationApi,
    private val pageMapper: KijkPageMapper,
) {
    /**
     * errorCode is checked only after the type check confirms an HttpError, so a throwable of any
     * other type is never converted.
     */
    private fun onFailure(showId: String, throwable: Throwable): Throwable =
        if (
            throwable is AmaliaNetworkException.HttpError &&
            (throwable.errorCode == 404 || throwable.errorCode == 422)
        ) {
            AmaliaKijkShowNotFoundException(id = showId)
        } else {
            // Non-matching failures, for example a 503 HttpError, reach the caller unchanged.
            throwable
        }

    /**
     * Get Kijk Show page as [AmaliaKijkPageData].
     *
     * @param showId id of show page
     * @param pageConfig configuration to apply to the request
     *
     * @return [AmaliaKijkPageData].
     */
    public suspend operator fun invoke(
        showId: String,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<AmaliaKijkPageData> =
        api.getShowPage(
            id = showId,
            pageConfig = pageConfig,
        ).mapOnSuccess { pageMapper.map(page = it, pageConfig = pageConfig) }
            .mapOnFailure { onFailure(showId = showId, throwable = it) }
}
