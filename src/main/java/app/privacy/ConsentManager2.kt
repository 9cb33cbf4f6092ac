package app.privacy

import be.garnolin.privacy.privacygatesdk.Consent

/**
 * The stored privacy gate consent as the app's readers see it.
 */
interface ConsentManager2 {
    /** Null until a consent has been refreshed or resurfaced. */
    fun getConsent(): Consent?

    fun hasPurposeConsent(purpose: ConsentPurpose): Boolean
}
