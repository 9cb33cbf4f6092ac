package app.rating

import android.app.Activity
import android.content.SharedPreferences
import app.remoteconfig.RemoteConfigStore
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit

/**
 * Decides whether to show the in-app review prompt, based on how many times the app was launched
 * and how long ago the prompt was last shown.
 */
class RatingPrompt(private val prefs: SharedPreferences) {
    private val launchCountKey = "app_launch_amount"
    private val lastShownKey = "rating_modal_last_shown"

    fun incrementLaunchCount() {
        prefs.edit().putInt(launchCountKey, prefs.getInt(launchCountKey, 0) + 1).apply()
    }

    fun maybeShowRating(activity: Activity) {
        // All three checks must pass. For example, with the defaults of 5 opens and 10 days, the
        // prompt needs at least 5 launches and more than 10 days since the last showing. A
        // timestamp of 0 means it was never shown. A non-numeric remote value throws.
        if (RemoteConfigStore.getBoolean("FEATURE_RATING_MODAL", "enabled") &&
            prefs.getInt(launchCountKey, 0) >= RemoteConfigStore
                .getStringOrDefault("RATING_MODAL_APP_OPENS", "5")
                .toInt() &&
            System.currentTimeMillis() > prefs.getLong(lastShownKey, 0L) + TimeUnit.DAYS.toMillis(
                RemoteConfigStore
                    .getStringOrDefault("RATING_MODAL_RETRY_DAYS", "10")
                    .toLong(),
            )
        ) {
            // The timestamp is stored before the flow is requested, so a failed or declined review
            // still waits out the retry period.
            prefs.edit().putLong(lastShownKey, System.currentTimeMillis()).apply()
            requestReview(activity)
        }
    }

    private fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> onReviewFlowReady(manager, activity, task) }
    }

    private companion object {
        private fun onReviewFlowReady(manager: ReviewManager, activity: Activity, task: Task<ReviewInfo>) {
            // If the request fails, nothing is launched, and the stored timestamp still blocks
            // retries.
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result).addOnCompleteListener { onReviewLaunched(it) }
            }
        }

        private fun onReviewLaunched(task: Task<*>) {
            // no-op
        }
    }
}
