/*
 * The single inject method fills the kijk feedback activity's injected fields.
 */
package kijk

import com.pritefen.kijk.KijkDestinationFeedbackActivity

/**
 * Injects the kijk feedback activity (its Hilt base asks the activity component for this).
 */
interface KijkDestinationFeedbackComponent {
    fun inject(activity: KijkDestinationFeedbackActivity)
}
