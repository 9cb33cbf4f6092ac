/*
 * Opens the games feedback form as the whole activity, which finishes when the form closes or
 * fails to load.
 */
package com.pritefen.game

import android.os.Bundle
import app.feedback.usabilla.UsabillaManager
import com.pritefen.R
import com.pritefen.feedback.showFeedbackForm
import javax.inject.Inject

/**
 * The feedback form of the games destination and the games player, opened by
 * GamesFeedbackLauncher.
 */
class GamesDestinationFeedbackActivity : GamesBaseActivity() {

    @Inject
    lateinit var feedbackService: UsabillaManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // feedbackService must be set by this point, because showFeedbackForm uses it at once.
        showFeedbackForm(feedbackService, getString(R.string.games_feedback_form_id))
    }
}
