/*
 * Carries the nullable access token that doLogin returns to the SDK.
 */
package be.garnolin.privacy.privacygatesdk

class PrivacyGateSdkLoginResult(
    val accessToken: String?
)
