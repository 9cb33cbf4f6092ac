/*
 * Routes analytics traffic to the feedback service. Logged events are turned into a Bundle and
 * passed to forwardEvent, which maps only a few known events to feedback events. Each user
 * property update is sent together with the current login state, account id and temptation
 * tracking id.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.feedback.usabilla.FeedbackService

class FeedbackAnalyticsSink(
    private val feedbackService: FeedbackService,
    private val context: Context,
) :
    AnalyticsSink {
    override fun logEvent(key: String, map: HashMap<String, Any?>) {
        forwardEvent(key, map.toBundle())
    }

    override fun setUserProperty(key: String, value: String) {
        // Every update resends the three account fields next to the changed key, with null ids
        // sent as empty strings. If key is one of those names, the later map entry wins, so the
        // freshly read value replaces the one passed in.
        feedbackService.updateUserProperties(
            mapOf(
                key to value,
                "loggedIn" to feedbackService.isLoggedIn(),
                "accountId" to (feedbackService.getAccountId() ?: ""),
                "temptationTrackingId" to (feedbackService.getTemptationTrackingId() ?: "")
            )
        )
    }

    /**
     * The feedback service is only given properties through setUserProperty, so the user id,
     * clearing and collection switches do nothing here.
     */
    override fun setUserId(userId: String) {
        // No-op
    }

    override fun clearUserProperty(key: String) {
        // No-op
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        // No-op
    }

    fun forwardEvent(key: String, bundle: Bundle) {
        // Only "menu_click" and "tutorial_complete" lead to a feedback event; any other key is
        // dropped.
        when (key) {
            "menu_click" -> {
                if (bundle.getString("type") == "bottom_menu") {
                    val menuText = bundle.getString("text")
                    // Menu text is compared with titles resolved through context, so a match
                    // depends on the current locale. "Mijn Gemeente" is compared as a fixed
                    // literal instead. Bottom-menu text that matches none of them sends nothing.
                    if (menuText == context.getString(R.string.home_title)) {
                        feedbackService.sendEvent("home_destination_open")
                    } else if (menuText == context.getString(R.string.video_title)) {
                        feedbackService.sendEvent("video_destination_open")
                    } else if (menuText == context.getString(R.string.games_title)) {
                        feedbackService.sendEvent("games_destination_open")
                    } else if (menuText == context.getString(R.string.podcast_title)) {
                        feedbackService.sendEvent("podcast_destination_open")
                    } else if (menuText == "Mijn Gemeente") {
                        feedbackService.sendEvent("region_destination_open")
                    }
                }
            }

            "tutorial_complete" -> {
                feedbackService.sendEvent("tutorial_complete")
            }
        }
    }

}
