/*
 * One call returns a string map. The consent checker decides which values from the device may be
 * added to the caller's own.
 */
package ads.device

import android.content.Context
import app.consent2.AdConsentChecker

/**
 * Builds the targeting key/values of an ad request: the caller's own plus those taken from the
 * device (as far as the consents allow).
 */
interface TargetingParamsProvider {
    fun buildParams(
        context: Context,
        consentsManager: AdConsentChecker,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>
    ): Map<String, String>
}
