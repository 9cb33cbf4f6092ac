package be.garnolin.privacy.privacygatesdk

import android.app.Activity

/**
 * Implemented by the integrating app and passed to the SDK constructor; the SDK calls back into it
 * for login and analytics.
 */
interface PrivacyGateSdkRequiredInterface {
    /**
     * Login the user with the login service
     * @param activity: current activity container.
     * @return [PrivacyGateSdkLoginResult]: back with access token.
     */
    suspend fun doLogin(
        activity: Activity?
    ): PrivacyGateSdkLoginResult

    /**
     * Receives the page's analytics event name and its privacy payload.
     */
    fun onAnalyticsEvent(
        eventName: String,
        eventBody: Map<*, *>
    )
}
