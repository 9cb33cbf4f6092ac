/*
 * Contract that takes a ConsentProvider or an explicit UserProfileConsent and registers
 * ConsentChangeListener callbacks for consent changes.
 */
package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

interface ConsentManager {
  fun setProvider(consentProvider: ConsentProvider)
  fun setConsent(consent: UserProfileConsent)
  fun addListener(listener: ConsentChangeListener)
}
