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
     * Both parameters are nullable, so implementations must handle a missing name or body.
     */
    fun onAnalyticsEvent(
        eventName: String?,
        eventBody: Map<String, String>?
    )
}
