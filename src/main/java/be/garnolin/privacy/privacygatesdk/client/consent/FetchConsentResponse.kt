/*
 * Consent API reply: a validity flag and optional, loosely typed storage data.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

data class FetchConsentResponse (
    val hasValidConsent: Boolean,
    val mobileSdkStorageData: Map<String, Any>?
)
