/*
 * Bundles the ad SDK helpers with the init config in use, and derives the feature flags and the
 * Xandr config from that config each time they are read. update swaps in a new config, and because
 * neither derived value is cached, the next read reflects it.
 */
package bannerconfig

import advertising.config.DataToPub
import advertising.config.XandrInitialisationConfig
import app.ads.config.InitConfigMapper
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
 * the feature flags and Xandr config it gives, and the SDK's consent, tracking and SDK-start helpers.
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
    /**
     * Only update changes this value. It stays null until a config is supplied and is handed to
     * the flag factory and the mapper as it is.
     */
    var initConfig: InitConfig? = initConfig
        private set

    /**
     * Built fresh on every read, so two reads can differ if update ran between them.
     */
    val featureFlags: FeatureFlags get() = featureFlagFactory.createFlags(initConfig)

    /** The Xandr part of the init config in use, with its header bidders; do-not-track while targeted ads are not allowed. */
    val xandrConfig: XandrInitialisationConfig
        get() = InitConfigMapper().createInitConfig(
            initConfig, featureFlags, listOfNotNull(DataToPub.DO_NOT_TRACK.takeUnless { consentsManager.allowTargetedAds() }),
        )

    /**
     * Replaces the whole config. The new one is not merged with the previous one.
     */
    fun update(config: InitConfig) {
        initConfig = config
    }
}
