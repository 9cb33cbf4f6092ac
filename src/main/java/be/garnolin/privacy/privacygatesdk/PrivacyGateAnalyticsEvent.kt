package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

/**
 * Analytics event dispatched to integrators via [PrivacyGateSdkRequiredInterface.onAnalyticsEvent].
 *
 * @property event The analytics event name.
 * @property privacy The payload delivered to [PrivacyGateSdkRequiredInterface.onAnalyticsEvent].
 */
@Serializable
class PrivacyGateAnalyticsEvent {
    /**
     * Defaults let kotlinx.serialization decode a payload that omits either field; a missing event
     * becomes an empty name and a missing privacy an empty map.
     */
    val event: String = ""
    val privacy: Map<String, String> = emptyMap()
}
