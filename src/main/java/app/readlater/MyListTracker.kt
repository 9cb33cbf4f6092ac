/*
 * Sends analytics for the read-later and listen-later lists through Analytics2: item views, item
 * events and page views. Each call builds a map of keys from the screen type and passes it
 * straight on, with screenLabel supplying the shared list name.
 */
package app.readlater

import android.content.Context
import app.analytics2.Analytics2

object MyListTracker {

    /**
     * Maps ARTICLE to read and PODCAST to listen, and capitalises only the first letter on
     * request, so PODCAST gives listen_later or Listen Later.
     */
    private fun screenLabel(myListScreenType: MyListScreenType, capitalize: Boolean): String {
        val myList = when (myListScreenType) {
            MyListScreenType.ARTICLE -> "read"
            MyListScreenType.PODCAST -> "listen"
        }
        return if (capitalize) myList.replaceFirstChar { it.titlecaseChar() } else myList
    }

    fun trackMyListContentView(contentId: String, myListScreenType: MyListScreenType, position: Int?) {
        Analytics2.trackContentView(
            mapOf(
                "content_id" to contentId,
                "list" to "${screenLabel(myListScreenType, false)}_later",
                "position" to position,
                "type" to if (myListScreenType == MyListScreenType.ARTICLE) "article" else "podcast",
            )
        )
    }

    fun trackMyListEvent(event: AnalyticsAction, contentId: String, myListScreenType: MyListScreenType) {
        val type = when (myListScreenType) {
            MyListScreenType.ARTICLE -> "article"
            MyListScreenType.PODCAST -> "podcast"
        }
        Analytics2.logEvent(
            event.key,
            mapOf(
                "content_id" to contentId,
                "content_type" to type
            )
        )
    }

    fun trackMyListPageView(myListScreenType: MyListScreenType, context: Context) {
        Analytics2.trackPageView(
            mapOf(
                "page_type" to "other",
                "page_screen_name" to "${screenLabel(myListScreenType, false)}_later",
                "page_navpath" to "|${screenLabel(myListScreenType, true)} Later|",
                "page_world_identifier" to "super_menu",
                "page_category" to "${screenLabel(myListScreenType, true)} Later",
                ),
            context
        )
    }
}
