/*
 * Loads a feedback form through the feedback service and swaps it in as the activity's content,
 * ending the activity on any other outcome.
 */
package com.pritefen.feedback

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.feedback.usabilla.UsabillaFeedback
import app.feedback.usabilla.UsabillaManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Shows the feedback form [formId] as this activity's content; the activity finishes when the
 * form is closed or cannot be loaded.
 */
fun AppCompatActivity.showFeedbackForm(feedbackService: UsabillaManager, formId: String) {
    feedbackService.attachFragmentManager(supportFragmentManager)
    lifecycleScope.launch {
        // Flow errors become an error item, which takes the finish branch like any result other
        // than a loaded form.
        feedbackService.getFeedbackFlow(formId)
            .catch { emit(UsabillaFeedback.UsabillaError(it)) }
            .collect { feedback ->
                if (feedback is UsabillaFeedback.UsabillaFormLoaded) {
                    supportFragmentManager.beginTransaction().replace(android.R.id.content, feedback.fragment).commit()
                } else {
                    finish()
                }
            }
    }
}
