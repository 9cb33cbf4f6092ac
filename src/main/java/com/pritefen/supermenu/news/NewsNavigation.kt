/*
 * Routes news taps from screens to their targets. Article taps go from show to openItem, which
 * fires the article's tracking events and then either opens the details pager at the tapped id or
 * dispatches the article's external URL as a deep link. Link and pill taps go to the given handler
 * first and are then reported through a caller-supplied callback.
 */
package com.pritefen.supermenu.news

import app.analytics2.Analytics2
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.pritefen.R
import com.pritefen.extension.navigateIfDestinationExists
import com.zenvafen.core.model.data.TrackingEvents
import app.common.DeepLinkHandler
import app.recommendation.NavAttribute
import Ub.NavigationItem

abstract class NewsNavigation {

    companion object {

        /** The one navigation the screens hand their taps to: this companion. */
        val navigator get() = this

        /**
         * An article tap in a list: the pager gets the ids of the list's articles, or the tapped
         * one alone when the list has none.
         */
        fun show(attr: NavAttribute, related: List<NavAttribute?>?, navController: NavController, deepLinkHandler: DeepLinkHandler?) {
            // Null entries and entries without an id are dropped, so [a(id 1), null, b(no id)]
            // gives ["1"]. An empty or null list falls back to [attr.id], or to nothing if that id
            // is null too.
            val ids = related.orEmpty().mapNotNull { it?.id }.ifEmpty { listOfNotNull(attr.id) }
            // ids is a List<String>, so this resolves to the tracking overload below and not back
            // to openListItem.
            openItem(attr, ids, navController, deepLinkHandler)
        }

        /**
         * Both openItem overloads erase to the same JVM signature, so this one needs its own JVM
         * name.
         */
        @JvmName("openListItem")
        fun openItem(currentArticle: NavAttribute, recommendations: List<NavAttribute?>, navController: NavController, deepLinkHandler: DeepLinkHandler?) =
            show(currentArticle, recommendations, navController, deepLinkHandler)

        /** A navigation pill opens its link like a deep link and is tracked with the pill type. */
        fun openRelated(
            pillType: String,
            clickedArticle: NavigationItem,
            articles: List<NavigationItem>,
            deepLinkHandler: DeepLinkHandler?,
            trackEvent: (String, String, Boolean) -> Unit,
        ) {
            deepLinkHandler?.dispatchDeeplink(Uri.parse(clickedArticle.link), clickedArticle.title)
            // Tracking runs even when no handler is present and nothing was opened.
            trackEvent(pillType, clickedArticle.link, clickedArticle.trending)
        }

        fun openItem(attr: NavAttribute, list: List<String>, findNavController: NavController, deepLinkHandler: DeepLinkHandler?) {
            // Events fire before navigation, and only elements that are TrackingEvents are kept.
            attr.trackingEvents?.let { trackEvents(it.filterIsInstance<TrackingEvents>()) }
            openArticle(attr, list, findNavController, deepLinkHandler)
        }

        fun openLink(title: String, uri: String, external: Boolean, externalLinkHandler: DeepLinkHandler?, emitClickEvent: (String, String, Boolean) -> Unit) {
            externalLinkHandler?.let { link ->
                link.openUrl(Uri.parse(uri), title)
            }
            emitClickEvent(title, uri, external)
        }

        private fun openArticle(cradle: NavAttribute, articleIds: List<String>, navController: NavController, deepLinkHandler: DeepLinkHandler?) {
            // An id wins over an external URL: the pager opens with every id and this one
            // selected, and the URL is ignored.
            if (cradle.id != null) {
                navController.navigateIfDestinationExists(
                    R.id.action_newsListFragment_to_newsDetailsPagerFragment,
                    bundleOf(
                        "articleIds" to articleIds.toTypedArray(),
                        "selectedArticleId" to cradle.id
                    )
                )
                return
            }
            // With neither an id nor a URL, the tap does nothing beyond its tracking.
            if (cradle.externalUrl != null) {
                val uri = Uri.parse(cradle.externalUrl)
                deepLinkHandler?.dispatchDeeplink(uri)
            }
        }

        private fun trackEvents(trackings: List<TrackingEvents>) {
            trackings.forEach {
                // A missing event name is sent as an empty string and a missing value as an empty
                // map.
                Analytics2.trackEvent(it.event ?: "", it.value?.toHashMap() ?: hashMapOf())
            }
        }
    }
}
