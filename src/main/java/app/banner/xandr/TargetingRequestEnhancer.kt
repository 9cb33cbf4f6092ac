package app.banner.xandr

import ads.device.DeviceTargetingParamsProvider
import ads.device.TargetingParamsProvider
import com.appnexus.opensdk.BannerAdView
import app.consent2.AdConsentChecker

/**
 * Xandr implementation of request enhancer.
 *
 * Adds targeting parameters from [TargetingParamsProvider].
 * Filters keywords based on AdConfig settings (allowed, multiValue).
 * Adds the keywords provided by each of the [requestEnhancers].
 */
class TargetingRequestEnhancer(
    private val targetingManipulator: TargetingParamsProvider = DeviceTargetingParamsProvider(),
    private val requestEnhancers: List<RequestEnhancer>
) : XandrKeyWordsProcessor {

    override suspend fun enhanceRequest(
        view: BannerAdView,
        adConfig: AdConfig,
        tracker: AdConsentChecker
    ) {
        // Add targeting params
        val targetingParams = targetingManipulator.buildParams(
            context = view.context,
            consentsManager = tracker,
            targetingParams = adConfig.customKeywords,
            deviceTargetingMappings = adConfig.extraKeywords
        )

        // Filter keywords based on allowed list
        val filteredParams = mutableMapOf<String, String>()
        for (entry in targetingParams) {
            val keyword = entry.key
            // A null allowedKeywords list lets every keyword through; a non-null list, even an
            // empty one, keeps only the keywords it names.
            if (adConfig.allowedKeywords?.contains(keyword) ?: true) {
                filteredParams[entry.key] = entry.value
            }
        }

        // Set filtered keywords on view
        for (entry in filteredParams) {
            // Multi-value keywords are split on commas into separate entries; for example "a,b"
            // adds the same key twice, once with "a" and once with "b".
            if (adConfig.multiValueKeywords.contains(entry.key)) {
                val values = entry.value.split(',')
                for (value in values) {
                    view.addCustomKeywords(entry.key, value)
                }
            } else {
                view.addCustomKeywords(entry.key, entry.value)
            }
        }

        // Keywords from the enhancers skip the allow-list and multi-value handling and are added
        // exactly as returned, after the targeting keywords.
        requestEnhancers.forEach { enhancer ->
            val params = enhancer.provideKeywords(
                adConfig = adConfig,
                tracker = tracker
            )
            for (p in params) {
                view.addCustomKeywords(p.key, p.value)
            }
        }
    }
}
