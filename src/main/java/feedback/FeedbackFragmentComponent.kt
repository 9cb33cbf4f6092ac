/*
 * The single inject method fills the feedback fragment's injected fields.
 */
package feedback

import com.pritefen.feedback.FeedbackFragment

/**
 * Injects the feedback screen (its Hilt base asks the fragment component for this).
 */
interface FeedbackFragmentComponent {
    fun inject(fragment: FeedbackFragment)
}
