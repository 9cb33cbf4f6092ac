/*
 * Produces a section's articles as a one-value flow, using local storage first and otherwise
 * calling the recommendation API with the request fields. Network results are flattened to an
 * article list and cached per section before emission, and all work runs on the injected
 * dispatcher.
 */
package section.recommendation

import app.network2.SectionRecommendationApi

import com.dallania.module.network.model.ArticlesSectionsRecommendation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConfigRepositoryImpl(
    private val networkService: SectionRecommendationApi,
    private val dispatcher: CoroutineDispatcher,
    private val localStorage: ConfigLocalStorage
) : ConfigRepository {

    override fun fetchSectionRecommendations(request: SectionRecommendationRequest): Flow<List<Any>> =
        flow {
            // Cached articles for the section are served without a network call
            val cachedResponse = localStorage.getItems(request.section) ?: run {
                val networkResponse = networkService.getSectionRecommendations(
                    section = request.section,
                    size = request.size,
                    tcf2Consent = request.consentString,
                    tcf2AuthId = request.tcf2AuthId,
                    deviceId = request.deviceId,
                    userId = request.userId,
                    type = request.platform,
                )
                // Keeps only article-section recommendations and concatenates their article lists,
                // counting a null list as empty; a null recommendations field skips caching and
                // yields null.
                networkResponse.recommendations?.filterIsInstance<ArticlesSectionsRecommendation>()?.flatMap { it.articleList.orEmpty() }?.also { articles ->
                    localStorage.cacheItems(request.section, articles)
                }
            }
            // A null result from the network path is emitted as an empty list.
            emit(cachedResponse.orEmpty())
        }.flowOn(dispatcher)
}
