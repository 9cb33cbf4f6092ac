/*
 * Fetches a Kijk production page through KijkDestinationApi, turns a successful response into
 * AmaliaKijkPageData with KijkPageMapper, and rewrites HTTP 404 or 422 failures into a
 * production-not-found error tied to the requested id. The same pageConfig is handed to both the
 * request and the mapper, and productionId is captured for the failure branch so the error can
 * name it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnFailure
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class AmaliaKijkProductionPageUseCase(
    private val api: KijkDestinationApi,
    private val pageMapper: KijkPageMapper,
) {
    /**
     * Only an HttpError whose errorCode is 404 or 422 is replaced; for example a 500 HttpError or
     * a throwable of any other type is returned as is.
     */
    private fun onFailure(productionId: String, throwable: Throwable): Throwable =
        if (
            throwable is AmaliaNetworkException.HttpError &&
            (throwable.errorCode == 404 || throwable.errorCode == 422)
        ) {
            // The id is the one the caller passed to invoke, not a value read from the response.
            AmaliaKijkProductionNotFoundException(id = productionId)
        } else {
            throwable
        }

    /**
     * Get Kijk Production page as [AmaliaKijkPageData].
     *
     * @param productionId id of production page
     * @param firstItemPlayed passed on to the production request
     * @param pageConfig configuration to apply to the request
     *
     * @return [AmaliaKijkPageData] if successful, a failure otherwise
     */
    public suspend operator fun invoke(
        productionId: String,
        firstItemPlayed: Boolean,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<AmaliaKijkPageData> =
        api.getProduction(
            productionId = productionId,
            firstItemPlayed = firstItemPlayed,
            pageConfig = pageConfig,
        ).mapOnSuccess { pageMapper.map(page = it, pageConfig = pageConfig) }
            .mapOnFailure { onFailure(productionId = productionId, throwable = it) }
}
