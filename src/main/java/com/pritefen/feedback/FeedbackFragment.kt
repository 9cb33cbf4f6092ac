/*
 * Works like showFeedbackForm but within the fragment: forms go into the child fragment manager,
 * and any outcome other than a loaded form navigates up.
 */
package com.pritefen.feedback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.feedback.usabilla.UsabillaFeedback
import app.feedback.usabilla.UsabillaManager
import com.pritefen.R
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The feedback screen (destination feedback_screen, opened by the profile menu and an article's
 * feedback link): shows the feedback form `feedbackFormId`, the app's own form when none is given,
 * and goes back when the form is closed or cannot be loaded.
 */
class FeedbackFragment : FeedbackHiltFragment(R.layout.fragment_feedback) {

    @Inject
    lateinit var feedbackService: UsabillaManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val formId = arguments?.getString("feedbackFormId") ?: getString(R.string.feedback_form_id)
        // Attached before collecting, so the service works with the child manager that hosts the
        // form.
        feedbackService.attachFragmentManager(childFragmentManager)
        // Scoped to the view's lifecycle, so no replace or navigateUp runs after the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            feedbackService.getFeedbackFlow(formId)
                .catch { emit(UsabillaFeedback.UsabillaError(it)) }
                .collect { feedback ->
                    if (feedback is UsabillaFeedback.UsabillaFormLoaded) {
                        // Each loaded form replaces the one already in the feedback_form
                        // container.
                        childFragmentManager.beginTransaction().replace(R.id.feedback_form, feedback.fragment).commit()
                    } else {
                        findNavController().navigateUp()
                    }
                }
        }
    }
}
