/*
 * Opens news navigation for a clicked shop item's attribute.
 */
package app.section

import app.recommendation.NavAttribute
import shop.teaser.ShopItemAnalytics

class NavAttrAnalyticsForwarder(private val viewModel: SectionViewModel) : (NavAttribute, ShopItemAnalytics) -> Unit {
    override fun invoke(navAttribute: NavAttribute, shopItemAnalytics: ShopItemAnalytics) {
        viewModel.showNewsNavigation(navAttribute)
        // Then records that item's analytics through the same view model.
        viewModel.trackShopItem(shopItemAnalytics)
    }
}
