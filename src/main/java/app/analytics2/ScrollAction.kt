/*
 * Actions that ArticleBrilaRel.handleAction applies to its scroll state: recording scroll
 * progress, resetting it, marking the end reached, and storing extra screen_leave data.
 */
package app.analytics2

sealed interface ScrollAction {
    data class UpdateScrollPercentage(
        val percentage: Int,
        val elementInViewId: String?,
        val elementInViewIndex: Int,
        val articleElementIdInView: String?,
        val totalItemsNumber: Int,
    ) : ScrollAction

    data object CleanUpScrollUpdates : ScrollAction
    data object EndReached : ScrollAction
    data class SetAnalyticsData(val analyticsData: List<Map<String,Any?>>): ScrollAction
}
