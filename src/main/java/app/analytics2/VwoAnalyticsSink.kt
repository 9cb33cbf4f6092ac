/*
 * Sends logged events to ConfigStore as tracked events, but only while ConsentManager2 reports
 * consent. Each event is tracked under its own key. A few keys also add a derived event based on
 * Bundle fields. User id, user properties and the collection switch are not implemented here.
 */
package app.analytics2

import android.os.Bundle
import app.config.ConfigStore
import app.consent3.ConsentManager2

class VwoAnalyticsSink : AnalyticsSink {

    override fun logEvent(key: String, map: java.util.HashMap<String, Any?>) {
        trackVwoEvent(key, map.toBundle())
    }

    override fun setUserId(userId: String) {
        // Not implemented
    }

    override fun setUserProperty(key: String, value: String) {
        // Not implemented
    }

    override fun clearUserProperty(key: String) {
        // Not implemented
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        // Not implemented
    }

    fun trackVwoEvent(key: String, bundle: Bundle) {
        // Without consent nothing is tracked, not even the raw key.
        if (!ConsentManager2.isConsentGiven) {
            return
        }

        // The raw key is always tracked before any derived event.
        ConfigStore.trackEvent(key)

        when (key) {
            "identity" -> {
                // Only count identity events that carry a login type
                bundle.getString("login_type")?.let {
                    ConfigStore.trackEvent("login_success_vwo")
                }
            }
            "menu_click" -> {
                if (bundle.getString("type") == "bottom_menu") {
                    ConfigStore.trackEvent("bottom_menu_click_vwo")

                    if (bundle.getString("text") == "Mijn Gemeente") {
                        ConfigStore.trackEvent("region_menu_click_vwo")
                    }
                }
            }

            "teaser_click" -> {
                val listName = bundle.getString("list")
                // getInt returns 0 for a missing position, which falls outside 2..10.
                val position = bundle.getInt("position")
                if (listName != null) {
                    if (position in 2..10) {
                        // For example, position 5 in list "x_home_prios" counts, while position 1
                        // or 11 does not.
                        if (listName.contains("_site_prios") || listName.contains("_home_prios")) {
                            ConfigStore.trackEvent("prio_teaser_2_10_click_vwo")
                        }
                    }
                }
            }

            "screen_info" -> {
                // Only screens whose page_type is "article" count as article views.
                if (bundle.getString("page_type") == "article") {
                    ConfigStore.trackEvent("article_view_vwo")
                }
            }
        }
    }
}
