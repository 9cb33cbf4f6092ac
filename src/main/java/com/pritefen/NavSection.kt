/*
 * Lists the app's navigation worlds, each with a position index, a bottom-tab id, a page
 * identifier string and the destination used when the tab is reselected. NO_CHANGES_NEEDED and
 * STAY_ON_REGIO_OR_NEWS have negative tabId values, so no real tab id matches them.
 */
package com.pritefen

import androidx.annotation.IdRes

@Suppress("unused")
enum class NavSection(
    val index: Int,
    @param:IdRes @field:IdRes val tabId: Int,
    val pageWorldIdentifier: String,
    @field:IdRes val reselectDestination: Int
) {
    NO_CHANGES_NEEDED(-2, -2, "", -2),
    NEWS(0, R.id.nieuws_world, "Nieuws", R.id.news_world),
    REGION(1, R.id.region_world, "Regio", R.id.stay_on_region_or_news_world),
    VIDEO(2, R.id.video_world, "Video", R.id.menu_video_world),
    FUN(3, R.id.fun_world, "Fun", R.id.quiz_world),
    SUPER_MENU(4, R.id.super_menu, "super_menu", R.id.super_menu),
    PODCASTS(5, R.id.podcasts_world, "Podcasts", R.id.podcasts_world),
    STAY_ON_REGIO_OR_NEWS(6, -1, "", -2);

    companion object {
        /**
         * A null id or an unknown id returns NEWS. The entries are searched in declaration order,
         * so R.id.fun_world gives FUN, and -2 gives NO_CHANGES_NEEDED.
         */
        fun findByTabId(@IdRes tabId: Int?): NavSection =
            entries
                .find { tabId != null && it.tabId == tabId }
                ?: NEWS
    }
}
