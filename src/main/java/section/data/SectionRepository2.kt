/*
 * Loads section pages and region promotions as cold flows whose network calls run on the given
 * dispatcher, so every collection makes a new request. Before a section bundle is emitted, the
 * cachedIds list is replaced with the article ids found in its teaser blocks. getCachedIds
 * therefore reflects the section fetched most recently.
 */
package section.data

import app.content.SectionsApi
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.MiniCarouselTeaser
import com.dallania.module.network.model.RegionPromotionResponse
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.SectionResponse
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.VideoCarouselTeaser
import com.zenvafen.core.model.data.ArticleItem
import pa.HtmlConverter
import app.network2.RegionPromotionApi
import app.network.api.NetworkApi
import Ub.NavigationItem
import Ub.NavigationType
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SectionRepository2(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val htmlConverter: HtmlConverter = HtmlConverter(),
    private val regionPromotionService: RegionPromotionApi = NetworkApi.getRegionPromotionService(),
    private val sectionNetworkService: SectionsApi = NetworkApi.getSectionsService()
) : SectionRepository {

    /**
     * Holds only the ids from the last section fetched, because each fetch clears the list and
     * refills it.
     */
    private val cachedIds = mutableListOf<String>()

    /**
     * Returns a copy, so a caller keeps a stable snapshot even if a later fetch clears and refills
     * the list.
     */
    override fun getCachedIds(): List<String> = cachedIds.toList()

    override fun getRegionPromotions(key: String): Flow<RegionPromotionResponse> = flow {
        emit(regionPromotionService.getRegionPromotion(key))
    }.flowOn(dispatcher)

    /**
     * Example: the key "sports" gives the sectionName "Sports", while a key that starts with a
     * digit or an uppercase letter is kept as it is.
     */
    override fun getSectionBundle(key: String): Flow<SectionBundle> = flow {
        val response = sectionNetworkService.getSection(key)
        // The ids are updated before emit, so a collector that reads getCachedIds after receiving
        // the bundle sees that bundle's ids.
        updateCachedIds(response.sectionContentOrEmpty)
        emit(
            SectionBundle(
                sectionContent = response.sectionContentOrEmpty,
                sectionNavigation = mapNavigation(response),
                sectionName = key.replaceFirstChar { char ->
                    // Capitalize the first character
                    if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
                },
                trackingEvents = response.trackingEventsOrEmpty
            )
        )
    }.flowOn(dispatcher)

    private fun updateCachedIds(blocks: List<TeaserBlock>) {
        // Each teaser type exposes its articles in a different way, and unknown block types add no
        // ids. Dossier and breaking-news blocks add the primary id after their list.
        val ids = blocks.flatMap { block ->
            when (block) {
                is UnoTeaser -> listOf(block.safeArticle.id)
                is CompactTeaser -> listOf(block.resolvedArticle.id)
                is DossierTeaser -> block.articles.map { it.id } + block.primaryItem.id
                is RegionPromotionTeaser -> block.carouselArticleList?.map { it.id } ?: emptyList()
                is BreakingNewsTeaser -> block.articles.map { it.id } + block.nonNullPrimaryArticle.id
                is MiniCarouselTeaser -> carouselIds(block.articleList, block.primaryArticle)
                is VideoCarouselTeaser -> carouselIds(block.articleList, block.primaryArticle)
                else -> emptyList()
            }
        }
        cachedIds.clear()
        // Nulls are dropped and duplicates keep their first position, so [a, null, b, a] becomes
        // [a, b].
        cachedIds.addAll(ids.filterNotNull().distinct())
    }

    private fun carouselIds(
        articles: List<ArticleItem>?,
        primary: ArticleItem?
    ): List<String?> = if (articles != null) {
        articles.map { it.id }
    } else {
        // The primary article is used only when the list is null, giving a one-element list that
        // may hold null.
        emptyList<String?>() + primary?.id
    }

    /**
     * Every entry becomes a SECTION item, a missing uri becomes an empty link, and a missing
     * trending flag becomes false.
     */
    private fun mapNavigation(response: SectionResponse): List<NavigationItem> =
        response.navigationOrEmpty.map { nav ->
            NavigationItem(
                type = NavigationType.SECTION,
                title = htmlConverter.convert(nav.title),
                link = nav.uri.orEmpty(),
                trending = nav.trending ?: false
            )
        }
}
