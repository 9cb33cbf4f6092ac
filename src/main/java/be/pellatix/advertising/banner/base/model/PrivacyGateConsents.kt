/*
 * Consent flags that default to ads and data sharing on and ad-free off, and that can be saved by
 * kotlinx serialization or Java serialization.
 */
package be.pellatix.advertising.banner.base.model

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class PrivacyGateConsents(
    val showGoogleAds: Boolean = true,
    val shareAdTargetingParams: Boolean = true,
    val shareAdDeviceProperties: Boolean = true,
    val shareAdDeviceTargetingParams: Boolean = true,
    val adFree: Boolean = false

) : Serializable
