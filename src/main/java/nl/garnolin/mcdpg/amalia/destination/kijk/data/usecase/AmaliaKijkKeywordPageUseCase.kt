/*
 * Fetches a keyword page, maps a successful response into page data and turns HTTP 404 or 422
 * errors into a keyword-not-found exception that carries the requested id.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkKeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaKijkKeywordPageUseCase(
    private val api: KijkDestinationApi,
    private val pageMapper: KijkPageMapper
) {

    /**
     * For example, an HttpError with errorCode 422 becomes
     * AmaliaKijkKeywordNotFoundException(keywordId), while errorCode 500 or any non-HTTP throwable
     * is returned unchanged.
     */
    private fun onFailure(keywordId: String, throwable: Throwable) =
        if (throwable is AmaliaNetworkException.HttpError && throwable.errorCode in setOf(404, 422)) {
            AmaliaKijkKeywordNotFoundException(keywordId)
        } else throwable

    /**
     * Suspends for a single API call, and errors come back inside Failure instead of being thrown
     * from here.
     */
    suspend operator fun invoke(
        keywordId: String,
        pageConfig: AmaliaKijkPageConfig
    ): AmaliaResult<AmaliaKijkPageData> =
        when (val result = api.getKeywordPage(keywordId, pageConfig)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(onFailure(keywordId, result.e))
            is AmaliaResult.Success -> AmaliaResult.Success(pageMapper.map(result.value, pageConfig))
        }
}
