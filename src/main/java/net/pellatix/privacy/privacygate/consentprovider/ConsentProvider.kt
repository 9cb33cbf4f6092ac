/*
 * Read-only view of the stored consent: five strings, a map of tracking consents, and two yes/no
 * lookups by permission or purpose name. Implementations decide how each value is produced.
 */
package net.pellatix.privacy.privacygate.consentprovider

/**
 * The stored consent as the privacy gate hands it to its readers (ads, user profile, tracking):
 * the consent id, the IAB TC string, the purpose and permission strings and the tracking consents.
 */
interface ConsentProvider {
    val consentId: String
    val tcString: String
    val dpgConsentString: String
    val dpgAdvertisingConsentString: String
    val customPermissionsString: String
    val trackingConsents: Map<String, Boolean>

    fun hasCustomPermission(permission: String): Boolean

    fun isCustomPurposeAllowed(purpose: String): Boolean
}
