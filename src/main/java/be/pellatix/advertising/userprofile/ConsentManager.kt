package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import be.pellatix.advertising.userprofile.base.ConsentManager as BaseConsentManager

class ConsentManager(private val logger: Logger = Logger) :
    ConsentReader(),
    BaseConsentManager {

    override fun addListener(listener: ConsentChangeListener) {
        // This consent manager currently doesn't listen for changes,
        // but this method needs to be implemented nonetheless.
    }

    private var consent: UserProfileConsent? = null
    private var consentManagers: List<BaseConsentManager> = emptyList()
    private var consentProvider: ConsentProvider? = null

    /**
     * A provider's answer wins over stored consent. With neither set, the device class is not
     * allowed.
     */
    override fun isDeviceClassAllowed(): Boolean =
        consentProvider?.hasCustomPermission("share-ad-device-properties")
            ?: consent?.isDeviceClassAllowed
            ?: false

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent

        consentManagers.forEach { it.setConsent(consent) }

        logger.d("Consent stored in shared preferences")
    }

    /**
     * This consent manager needs a list of other consent managers so it can propagate changes
     * to those.
     */
    fun setConsentManagers(consentManagers: List<BaseConsentManager>) {
        // This replaces the list. Managers passed here are not given consent or a provider that
        // was set before this call.
        this.consentManagers = consentManagers
    }

    /**
     * We delegate the intake and handling of the consent provider to this ConsentManager,
     * so it can delegate that call to all other Consent Managers.
     *
     * This way, a client app only has to register a consent provider once.
     */
    override fun setProvider(consentProvider: ConsentProvider) {
        // Kept here too, so isDeviceClassAllowed can ask the provider directly.
        this.consentProvider = consentProvider
        consentManagers.forEach { it.setProvider(consentProvider) }
    }
}
