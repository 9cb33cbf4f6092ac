/*
 * Values a feedback form flow emits: the loaded form's fragment, a failure with its cause, or a
 * form action such as closing.
 */
package app.feedback.usabilla

import androidx.fragment.app.Fragment

sealed class UsabillaFeedback {
    data class UsabillaFormLoaded(
        val fragment: Fragment,
    ) : UsabillaFeedback()

    data class UsabillaError(
        val throwable: Throwable,
    ) : UsabillaFeedback()

    data class UsabillaEvent(
        val event: FormAction,
    ) : UsabillaFeedback()

    enum class FormAction {
        CLOSE_FORM
    }
}
