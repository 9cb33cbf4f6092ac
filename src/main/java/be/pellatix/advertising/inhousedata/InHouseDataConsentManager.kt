/*
 * Answers consent questions for the in-house data profile and tells registered listeners whenever
 * a consent source changes. Each check asks the ConsentProvider first once one is set, falls back
 * to the stored UserProfileConsent, and answers false when neither exists. setConsent and
 * setProvider each replace their source and then notify the listeners in the order they were
 * added.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

internal class InHouseDataConsentManager : ConsentReader(), ConsentManager {

    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    /**
     * Listeners are never removed, and adding the same listener twice makes it run twice per
     * change.
     */
    private val consentChangeListeners: MutableList<ConsentChangeListener> = mutableListOf()

    override fun addListener(listener: ConsentChangeListener) {
        consentChangeListeners.add(listener)
    }

    /**
     * Once a provider is set it wins over any UserProfileConsent, even one passed to setConsent
     * later.
     */
    override val hasConsent: Boolean
        get() {
            consentProvider?.let {
                return it.hasCustomPermission("use-dmoi")
            }

            consent?.let {
                return it.isDmoiAllowed
            }

            return false
        }

    override fun isDeviceClassAllowed(): Boolean {
        consentProvider?.let {
            return it.hasCustomPermission("share-ad-device-properties")
        }

        consent?.let {
            return it.isDeviceClassAllowed
        }

        return false
    }

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // Listeners run synchronously on the caller's thread after the field is assigned, so they
        // already read the new consent.
        consentChangeListeners.map { it.onConsentChanged() }
    }

    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        consentChangeListeners.map { it.onConsentChanged() }
    }

}
