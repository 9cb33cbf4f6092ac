/*
 * Fetches the home page from the API as a cold flow, maps a successful response into page data and
 * passes failures through unchanged. invoke builds the fetch flow, chains the mapping step onto it
 * and then drops consecutive equal results.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPageResponse
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaKijkHomePageUseCase(
    private val api: KijkDestinationApi,
    private val pageMapper: KijkPageMapper
) {
    /**
     * The flow builder runs its block again for each collector, so every collection makes a new
     * API call and emits exactly one result.
     */
    private fun createPageFlow(config: AmaliaKijkPageConfig): Flow<AmaliaResult<KijkPageResponse>> =
        flow { emit(api.getHome(config)) }

    private fun mapPage(
        flow: Flow<AmaliaResult<KijkPageResponse>>,
        pageConfig: AmaliaKijkPageConfig
    ): Flow<AmaliaResult<AmaliaKijkPageData>> =
        flow.map { result ->
            when (result) {
                is AmaliaResult.Success -> AmaliaResult.Success(
                    pageMapper.map(
                        result.value,
                        pageConfig
                    )
                )

                is AmaliaResult.Failure -> result
            }
        }

    operator fun invoke(pageConfig: AmaliaKijkPageConfig): Flow<AmaliaResult<AmaliaKijkPageData>> {
        val pageFlow = createPageFlow(pageConfig)
        val mappedPage = mapPage(pageFlow, pageConfig)
        return mappedPage.distinctUntilChanged()
    }
}
