/*
 * Fetches recommendation responses through the repository behind a small per-article cache, and
 * merges personalised and cross-promotion payloads into one display list of labels, article items,
 * ads and video items. buildRecommendationListSafely is the public entry for list building and
 * falls back to two empty lists if building throws. getRecommendations serves a cached response
 * when present and otherwise fetches and caches each emitted response.
 */
package app.article.recommendation

import android.util.LruCache
import app.lanvitec.LanviTec.ADPromo as AdPromo
import app.lanvitec.LanviTec.ArticlesLanviTec as ArticleLanviTec
import app.lanvitec.LanviTec.LabelLanviTec
import app.lanvitec.LanviTec.VideosLanviTec as VideoLanviTec
import app.recommendation.RecommendationRequest
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.ADCrossPromotion
import com.dallania.module.network.model.ArticlesCrossPromotion
import com.dallania.module.network.model.RecommendationResponse
import com.dallania.module.network.model.VideoCrossPromotion
import com.pritefen.R
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlin.math.min
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class RecommendationUseCase(
    private val recommendationRepository: RecommendationRepository
) {
    /**
     * Holds up to 15 responses keyed by article ID; when full, the least recently used entry is
     * evicted.
     */
    private val cache = LruCache<String, RecommendationResponse>(15)

    /**
     * With an explicit ad, that ad is wrapped and all cross-promotion ads are kept; otherwise the
     * first ad at the configured slot is promoted. Example: no explicit ad and ads at positions A,
     * slot, B gives (slot ad, [A, B]). Further ads at the slot land in neither part.
     */
    private fun buildAdAndItems(
        recommendationAd: AD?,
        recommendationCrossPromotionAdList: List<AdPromo>
    ): Pair<AdPromo?, List<AdPromo>> {
        return if (recommendationAd != null) Pair(
            AdPromo(
                recommendationAd.config,
                recommendationAd.hashCode(),
                recommendationAd.pos
            ), recommendationCrossPromotionAdList
        ) else {
            val vals = recommendationCrossPromotionAdList.partition {
                isRecommendationAdSlot(it)
            }
            Pair(vals.first.firstOrNull(), vals.second)
        }
    }

    private fun isRecommendationAdSlot(adPromo: AdPromo): Boolean {
        // The slot name is resolved from config on every call, with "recommendations--1" as the
        // default.
        return adPromo.pos ==
                DynamicConfigUtils.resolve(
                    arrayOf("RECOMMENDATION_AD_SLOT"),
                    "recommendations--1"
                )
    }

    private fun buildRecommendationList(
        lanviTec: List<Any?>,
        ad: AD?,
        recommendationList: List<Any?>
    ): Pair<List<Any?>, List<String?>> {
        val recommendationCrossPromotionAdList =
            lanviTec.filterIsInstance<ADCrossPromotion>().map {
                AdPromo(it.config, it.hashCode(), it.pos)
            }
        val (recommendationAd, recommendationCrossPromotionAds) = buildAdAndItems(
            ad,
            recommendationCrossPromotionAdList
        )

        val recommendationLabel = listOf(LabelLanviTec(R.string.recommendations_label))

        val recommendationCrossPromotionArticleItems =
            lanviTec.filterIsInstance<ArticlesCrossPromotion>().flatMap {
                it.articleList
            }.map {
                ArticleLanviTec(it)
            }

        val recommendedPromotionArticleItems =
            recommendationList.filterIsInstance<ArticlesCrossPromotion>()
                .flatMap {
                    it.articleList
                }.map {
                    ArticleLanviTec(it)
                }

        // Cross-promotion articles are kept only when the personalised list is empty; otherwise
        // this starts empty, so the article section comes from exactly one source.
        val recommendedOrCrossArticleItems =
            recommendationCrossPromotionArticleItems.takeIf {
                recommendedPromotionArticleItems.isEmpty()
            }.orEmpty().toMutableList<Any?>()

        // The insert index is min(2, size), which is 0 whenever personalised items exist, because
        // the list is empty then.
        recommendedOrCrossArticleItems.apply {
            addAll(
                min(
                    2, size
                ), recommendedPromotionArticleItems
            )
        }.apply {
            // The ad goes after the first two articles when there are at least two. For example,
            // with 5 articles it lands at index 2, with 1 article at index 1, and with none at
            // index 0.
            if (recommendationAd != null) add(
                min(
                    2, size
                ), recommendationAd!!
            )
        }

        val recommendationVideoLabel = listOf(LabelLanviTec(R.string.playlist_recommendations))

        val recommendedPromotionVideoItems =
            recommendationList.filterIsInstance<VideoCrossPromotion>()
                .flatMap { it.articleList }
                .map { VideoLanviTec(it) }

        val recommendationCrossPromotionVideoItems =
            lanviTec.filterIsInstance<VideoCrossPromotion>()
                .flatMap { it.articleList }
                .map { VideoLanviTec(it) }

        // Same rule as for articles: personalised videos replace cross-promotion videos, and
        // cross-promotion videos are used only when there are no personalised ones.
        val recommendedOrCrossVideoItems =
            recommendationCrossPromotionVideoItems.takeIf {
                recommendedPromotionVideoItems.isEmpty()
            }.orEmpty().toMutableList()
        recommendedOrCrossVideoItems.apply {
            addAll(
                min(
                    2, size
                ), recommendedPromotionVideoItems
            )
        }
        // Order is article label, articles with the promoted ad, remaining cross-promotion ads,
        // video label, then videos; both labels appear even when their sections are empty.
        val currentList = recommendationLabel + recommendedOrCrossArticleItems + recommendationCrossPromotionAds + recommendationVideoLabel + recommendedOrCrossVideoItems
        // The second element lists IDs of article items only, skipping null IDs; video items are
        // not included.
        return Pair(
            currentList,
            currentList.filterIsInstance(ArticleLanviTec::class.java).mapNotNull { it.articleItem.id }
        )
    }

    fun buildRecommendationListSafely(
        lanviTec: List<Any?>,
        ad: AD?,
        recommendationList: List<Any?>
    ): Pair<List<Any?>, List<String?>> {
        // These empty defaults are returned if building throws, so callers always get a pair.
        var items = emptyList<Any?>()
        var articleIds = emptyList<String?>()
        try {
            val result = buildRecommendationList(lanviTec, ad, recommendationList)
            items = result.first
            articleIds = result.second
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Pair(items, articleIds)
    }

    /**
     * The cache is read when this function is called, not when the flow is collected. On a hit,
     * the cached response is emitted without a network call. On a miss, each repository response
     * is cached under the article ID alone, so other request fields do not affect the cache
     * lookup.
     */
    fun getRecommendations(
        rec: RecommendationRequest
    ) = flowOf(cache[rec.articleId])
        .flatMapMerge {
            if (it != null)
                flowOf(it)
            else {
                recommendationRepository.getRecommendations(rec)
                    .onEach { cache.put(rec.articleId, it) }
            }
        }
}
