package be.garnolin.privacy.privacygatesdk

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * The entry point to fetch the consent data.
 */
public interface Consent : ConsentProvider
