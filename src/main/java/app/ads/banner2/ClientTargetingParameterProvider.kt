/*
 * Builds the string map of targeting parameters for ad requests. Dark mode and page view id come
 * from the supplied lambdas, which are invoked afresh on each call. Gambling consent and dark mode
 * are sent as "true" or "false". selectedRegio is left out when no active region or name exists.
 */
package app.ads.banner2

import app.privacy.ConsentManager2
import app.privacy.ConsentPurpose
import app.region.RegionRepository

class ClientTargetingParameterProvider(
    private val isAppInDarkMode: () -> Boolean,
    private val pageViewIdProvider: () -> String,
    private val regionRepository: RegionRepository,
    private val consentManager: ConsentManager2,
) : ClientTargetingSource {
    override suspend fun getTargetingParameters(): Map<String, String> = buildMap {
        put("av", "8.83.0")
        put("darkmodus", isAppInDarkMode().toString())
        put("pageViewId", pageViewIdProvider())
        put("gambling", consentManager.hasPurposeConsent(ConsentPurpose.GAMBLING).toString())
        regionRepository.getActiveRegion()?.name?.let {
            put("selectedRegio", it)
        }
    }
}
