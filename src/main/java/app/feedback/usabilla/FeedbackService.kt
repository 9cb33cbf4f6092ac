/*
 * Interface only: user ids, login state and properties are handed to the feedback service, and
 * sendEvent passes it named events.
 */
package app.feedback.usabilla

/**
 * The in-app feedback service (UsabillaManager): receives user properties and events that may
 * trigger a feedback form.
 */
interface FeedbackService {
    fun getTemptationTrackingId(): String?

    fun updateUserProperties(properties: Map<String, Any>)

    fun getAccountId(): String?

    fun isLoggedIn(): Boolean

    fun sendEvent(event: String)
}
