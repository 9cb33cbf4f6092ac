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

abstract class NewsNavigation {

    companion object {

        /**
         * Tracking runs before navigation, so the events are sent even if navigation does nothing.
         */
        fun openItem(attr: NavAttribute, list: List<String>, findNavController: NavController, deepLinkHandler: DeepLinkHandler?) {
            attr.trackingEvents?.let { trackEvents(it) }
            openArticle(attr, list, findNavController, deepLinkHandler)
        }

        /**
         * The click callback always runs, even when no handler is given and no URL is opened.
         */
        fun openLink(title: String, uri: String, external: Boolean, externalLinkHandler: DeepLinkHandler?, emitClickEvent: (String, String, Boolean) -> Unit) {
            externalLinkHandler?.let { link ->
                link.openUrl(Uri.parse(uri), title)
            }
            emitClickEvent(title, uri, external)
        }

        /**
         * An id wins over an external URL; with neither set, nothing happens.
         */
        private fun openArticle(cradle: NavAttribute, articleIds: List<String>, navController: NavController, deepLinkHandler: DeepLinkHandler?) {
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
            if (cradle.externalUrl != null) {
                val uri = Uri.parse(cradle.externalUrl)
                deepLinkHandler?.dispatchDeeplink(uri)
            }
        }

        private fun trackEvents(trackings: List<TrackingEvents>) {
            trackings.forEach {
                // A missing event name is sent as an empty string and missing values as an empty
                // map.
                Analytics2.trackEvent(it.event ?: "", it.value?.toHashMap() ?: hashMapOf())
            }
        }
    }
}
