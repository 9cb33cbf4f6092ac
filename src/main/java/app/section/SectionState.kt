/*
 * Holds the immutable state of one section screen: loading, refresh and error flags, the title and
 * its untyped, nullable content items, navigation and analytics lists, the active region and the
 * scroll position.
 */
package app.section

import ui.error.AppError
import app.recommendation.NavAttribute
import region.ActiveRegionData
import shop.teaser.ShopItemAnalytics

data class SectionState(
    val isLoading: Boolean = false,
    val pullToRefresh: Boolean = false,
    val isError: Boolean = false,
    val error: AppError? = null,
    val title: String = "",
    val sectionContent: List<Any?> = listOf(),
    val isContentConsumed: Boolean = false,
    val sectionNavigation: List<NavAttribute> = listOf(),
    val isAnalyticsConsumed: Boolean = false,
    val analyticsData: List<ShopItemAnalytics>? = listOf(),
    val activeRegionData: ActiveRegionData? = null,
    val scrollPercentage: Int = 0,
)
