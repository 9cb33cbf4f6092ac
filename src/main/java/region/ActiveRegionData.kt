package region

import com.dallania.module.network.model.TickerAction
import com.pritefen.region.Region

/**
 * Ticker list and action may be null, unlike the article list, which defaults to empty.
 */
data class ActiveRegionData(
    val regionArticles: List<RegionArticle> = arrayListOf(),
    val regionTickerArticles: List<RegionArticle>? = arrayListOf(),
    val tickerAction: TickerAction? = TickerAction(),
    val region: Region? = null
)
