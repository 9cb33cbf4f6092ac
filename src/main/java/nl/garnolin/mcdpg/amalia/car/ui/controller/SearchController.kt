/*
 * Turns a search query into a play-episode route. The query is trimmed, looked up through the
 * search use case, tracked when a media id is found, and then mapped to a route.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import nl.garnolin.mcdpg.amalia.analytics.audio.car.AudioCarInteractionStateFactory
import nl.garnolin.mcdpg.amalia.car.data.usecase.AmaliaSearchUsecase
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouteFactory
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracker

internal class SearchController(
    private val searchUsecase: AmaliaSearchUsecase,
    private val carRouterFactory: CarRouteFactory,
    private val tracker: CarTracker,
) {
    private suspend fun getPlainMediaId(query: String) =
        searchUsecase.findMediaId(query)

    private fun normaliseQuery(query: String) =
        query.trim()

    private fun trackSearchPreparation(normalQuery: String) =
        tracker.track(AudioCarInteractionStateFactory.createSearchEvent(normalQuery))

    suspend fun getMediaIdFromQuery(query: String) =
        normaliseQuery(query).let { normalQuery ->
            getPlainMediaId(normalQuery)?.also {
                // Tracking runs only when a media id is found, and it records the trimmed query.
                // When the lookup returns null, both tracking and routing are skipped and the
                // method returns null.
                trackSearchPreparation(normalQuery)
            }?.let { plainMediaId ->
                carRouterFactory.createPlayEpisodeRoute(plainMediaId)
            }
        }
}
