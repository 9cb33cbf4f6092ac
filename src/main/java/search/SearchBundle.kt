package search

import com.dallania.module.network.model.Region
import com.zenvafen.core.model.data.ArticleItem

/** One search answer: the articles, the regions that match the query and its tracking info. */
data class SearchBundle(
    val list: List<ArticleItem>,
    val regions: List<Region>,
    val trackingInfo: Map<String, Any?>?,
)
