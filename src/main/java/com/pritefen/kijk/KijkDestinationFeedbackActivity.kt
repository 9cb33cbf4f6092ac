/*
 * Shows the video feedback form as the activity's content and finishes once the form closes or
 * fails to load.
 */
package com.pritefen.kijk

import android.os.Bundle
import app.feedback.usabilla.UsabillaManager
import com.pritefen.R
import com.pritefen.feedback.showFeedbackForm
import javax.inject.Inject

/**
 * The feedback form of the video destination, opened by KijkFeedbackLauncher.
 */
class KijkDestinationFeedbackActivity : KijkBaseActivity() {

    @Inject
    lateinit var feedbackService: UsabillaManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form ID comes from a string resource.
        showFeedbackForm(feedbackService, getString(R.string.kijk_feedback_form_id))
    }
}
