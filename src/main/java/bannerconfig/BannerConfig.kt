package bannerconfig

import app.privacy.ConsentManager2
import ads.tracking.AdEventTracker
import app.consent2.AdConsentChecker
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.SdksInitializer
import be.pellatix.tracking.config.InitialisationOption
import perf.TrackingListener

/**
 * What the ad views are made with: the init config in use (replaced when a newer one is selected),
 * the feature flags it gives, and the SDK's consent, tracking and SDK-start helpers.
 */
internal class BannerConfig(
    initConfig: InitConfig?,
    val initialisationOptions: List<InitialisationOption>,
    val consentStore: ConsentManager2?,
    private val featureFlagFactory: FeatureFlags.Companion,
    val performanceTracker: TrackingListener,
    val trackingEventsManager: AdEventTracker,
    val sdksInitializer: SdksInitializer,
    val consentsManager: AdConsentChecker,
) {
    var initConfig: InitConfig? = initConfig
        private set

    val featureFlags: FeatureFlags get() = featureFlagFactory.createFlags(initConfig)

    fun update(config: InitConfig) {
        initConfig = config
    }
}
