/*
 * Loads a Kijk segment page by id and converts it the same way as the production and show page use
 * cases. The success value of the API result is mapped to AmaliaKijkPageData with the same
 * pageConfig, and the failure is routed through onFailure. Callers can then tell a missing segment
 * apart from other network failures by the exception type.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkSegmentNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnFailure
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class AmaliaKijkSegmentPageUseCase(
    private val api: KijkDestinationApi,
    private val pageMapper: KijkPageMapper,
) {
    /**
     * A 404 or 422 HttpError becomes AmaliaKijkSegmentNotFoundException; any other code, for
     * example 401, or any other throwable type passes through unchanged.
     */
    private fun onFailure(segmentId: String, throwable: Throwable): Throwable =
        if (
            throwable is AmaliaNetworkException.HttpError &&
            (throwable.errorCode == 404 || throwable.errorCode == 422)
        ) {
            AmaliaKijkSegmentNotFoundException(id = segmentId)
        } else {
            // Returning the original throwable keeps its type and details for the caller.
            throwable
        }

    /**
     * Get Kijk Segment page as [AmaliaKijkPageData].
     *
     * @param segmentId id of segment page
     * @param pageConfig configuration to apply to the request
     *
     * @return [AmaliaKijkPageData].
     */
    public suspend operator fun invoke(
        segmentId: String,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<AmaliaKijkPageData> =
        api.getSegmentPage(
            segmentId = segmentId,
            pageConfig = pageConfig,
        ).mapOnSuccess { pageMapper.map(page = it, pageConfig = pageConfig) }
            .mapOnFailure { onFailure(segmentId = segmentId, throwable = it) }
}
