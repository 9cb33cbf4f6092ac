/*
 * Exposes every consent flag as a map, plus two yes-or-no checks.
 */
package tracking.consent

/**
 * The consent the user gave, as the tracker reads it.
 */
interface Consents {
    fun getConsents(): Map<String, Boolean>

    fun hasAnyConsent(): Boolean

    fun isIdentifiableAllowed(): Boolean
}
