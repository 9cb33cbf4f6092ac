/*
 * Merges targeting params supplied by the caller with device-derived ones built by a
 * TargetingMapper created from the consent checker.
 */
package ads.device

import android.content.Context
import app.consent2.AdConsentChecker

class DeviceTargetingParamsProvider(
    private val deviceCustomParamsBuilderFactory: TargetingMapper.Companion = TargetingMapper
) : TargetingParamsProvider {

    override fun buildParams(
        context: Context,
        consentsManager: AdConsentChecker,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>
    ): Map<String, String> {
        // Copies the input so the caller's map stays unchanged.
        val params = targetingParams.toMutableMap()
        // Device values are added last, so on a shared key they replace the caller's value. Each
        // call creates a new mapper, and with it a new DeviceInfo with empty caches.
        params.putAll(
            deviceCustomParamsBuilderFactory.create(consentsManager)
                .buildTargetingParams(context, deviceTargetingMappings)
        )
        return params
    }
}
