/*
 * Fixes the consent id once, during construction. An id already stored in the repository wins;
 * otherwise a usable legacy id is taken, otherwise a random UUID. A newly chosen id is persisted
 * through setConsentId, which returns it.
 */
package be.garnolin.privacy.privacygatesdk

import java.util.UUID

open class ConsentIdResolver(private val consentRepository: ConsentRepository, legacyConsentId: String?) {

    val consentId: String = initialiseConsentId(legacyConsentId)

    private fun initialiseConsentId(legacyConsentId: String?): String {
        return when {
            consentRepository.getConsentId().isNullOrBlank() -> {
                when {
                    isValidConsent(legacyConsentId) -> consentRepository.setConsentId(legacyConsentId!!)
                    else -> consentRepository.setConsentId(UUID.randomUUID().toString())
                }
            }
            else -> consentRepository.getConsentId()!!
        }
    }

    /**
     * A legacy id is accepted only when it is non-null and non-blank, at most 100 characters long,
     * and matches validConsentIdRegex.
     */
    private fun isValidConsent(legacyConsentId: String?): Boolean {
        return legacyConsentId != null && !legacyConsentId.isBlank() &&
            validConsentIdRegex.matches(legacyConsentId) && legacyConsentId.length <= 100
    }

    companion object {
        val validConsentIdRegex = Regex("^[a-zA-Z\\d-_]*$")
    }
}
