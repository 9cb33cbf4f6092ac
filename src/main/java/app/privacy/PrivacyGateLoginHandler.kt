/*
 * Connects the privacy SDK's required callbacks to the app. A login request runs the app's login
 * flow with fixed onboarding attribution and returns only the access token. SDK analytics events
 * are forwarded to Analytics2.
 */
package app.privacy

import android.app.Activity
import app.analytics2.Analytics2
import app.auth.session.LoginSessionManager
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import com.drasalor.auth.authentication.LoginDrivers

class PrivacyGateLoginHandler : PrivacyGateSdkRequiredInterface {
    override suspend fun doLogin(activity: Activity?): PrivacyGateSdkLoginResult {
        val loginDrivers = LoginDrivers(
            source = "PZ",
            medium = "app_onboarding",
            campaign = "app_onboarding"
        )
        // When awaitLogin returns null, the result carries a null token instead of failing.
        return PrivacyGateSdkLoginResult(LoginSessionManager.awaitLogin(activity, loginDrivers)?.accessToken)
    }

    override fun onAnalyticsEvent(
        eventName: String,
        eventBody: Map<*, *>
    ) {
        // The map is copied into a new HashMap and cast without a runtime check of key or value
        // types.
        @Suppress("UNCHECKED_CAST")
        Analytics2.sendEvent(eventName, HashMap(eventBody) as HashMap<String, Any?>)
    }
}
