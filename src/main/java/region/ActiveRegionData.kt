/*
 * Groups a region with its articles, ticker articles and ticker action; by default, the lists are
 * empty and the region is null.
 */
package region

import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem
import com.pritefen.region.Region

data class ActiveRegionData(
    val regionArticles: List<ArticleItem> = arrayListOf(),
    val regionTickerArticles: List<ArticleItem>? = arrayListOf(),
    val tickerAction: TickerAction? = TickerAction(),
    val region: Region? = null
)
