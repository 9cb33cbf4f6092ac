/*
 * Bundles the consent and ID managers produced by initialization into one returned value.
 */
package be.pellatix.advertising.userprofile.base.model

import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.IdManager

data class InitializationResult(
    val consentManager: ConsentManager,
    val idManager: IdManager
)
