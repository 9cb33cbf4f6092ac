/*
 * Collects teaser infos from the teaser blocks whose list items are visible enough and reports
 * them to the view model in one call.
 */
package app.section

import analytics.TeaserProvider
import androidx.compose.foundation.lazy.LazyListState
import com.dallania.module.network.model.TeaserBlock

/** Reports the teasers of the sufficiently visible list items as viewed. */
class TeaserBlockFilterCoroutine(private val listState: LazyListState, private val viewModel: SectionViewModel, private val teasers: List<TeaserBlock>) {
    suspend operator fun invoke(_idx: Int) {
        // Only items that pass isItemSufficientlyVisible are kept.
        val visibleItems = listState.layoutInfo.visibleItemsInfo.filter { isItemSufficientlyVisible(listState.layoutInfo, it) }
        // List indices beyond teasers and blocks that are not a TeaserProvider are skipped.
        val mapped = visibleItems.mapNotNull { teasers.getOrNull(it.index) as? TeaserProvider }
        // Null infos are dropped, and each block is keyed by its own index in teasers.
        val teaserInfos = mutableListOf<Any>().apply { mapped.forEach { item -> item.getTeaserInfos(teasers.indexOf(item as TeaserBlock)).let { addAll(it.filterNotNull()) } } }
        viewModel.markTeasersViewed(teaserInfos)
    }
}
