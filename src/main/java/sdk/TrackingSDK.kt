/*
 * Wraps a list of Snowplow trackers together with the consent state. The companion factory
 * registers the consent provider, builds one tracker per Snowplow config and returns the SDK. send
 * fans each event out to all trackers, while serialise uses only the first. isEnabled is
 * recomputed on every read, so it turns true as soon as any consent appears.
 */
package sdk

import android.content.Context
import app.device.AppSetIdProvider2 as AppSetIdProvider
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.snowplow.SnowplowTracker
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import tracking.consent.ConsentReader2
import tracking.consent.ConsentState
import tracking.snowplow.SnowplowTrackerFactory

/**
 * The trackers built from the init config. It is enabled once a tracker exists and the user's
 * consent is known; until then the transmitter holds the events back.
 */
class TrackingSDK(
    private val snowplowTrackers: List<SnowplowTracker>,
    private val consentManager: ConsentState,
) {
    /**
     * A getter rather than a stored value; with no trackers it is always false, whatever the
     * consent.
     */
    val isEnabled: Boolean
        get() = snowplowTrackers.isNotEmpty() && consentManager.hasAnyConsent()

    fun send(event: TrackingEvent) {
        // Each tracker builds its own event from the shared input before tracking it; with no
        // trackers this does nothing.
        snowplowTrackers.forEach { it.trackEvent(it.createEvent(event)) }
    }

    /**
     * The parameters as a context JSON string, or null without a tracker.
     */
    fun serialise(parameters: Map<String, Any?>): String? =
        snowplowTrackers.firstOrNull()?.encodeContext(parameters)

    /**
     * Declared as an interface, so any implementation can stand in wherever the companion is used
     * as a Factory.
     */
    interface Factory {
        operator fun invoke(
            context: Context,
            configs: List<TrackingConfig>,
            consentProvider: ConsentProvider?,
            failListener: TrackingListener?,
            appSetIdProvider: AppSetIdProvider,
            abTestsProvider: AbTestsProvider?,
            consentManager: ConsentState,
            appLaunchInitConfigType: InitConfigType,
        ): TrackingSDK
    }

    companion object : Factory {
        override fun invoke(
            context: Context,
            configs: List<TrackingConfig>,
            consentProvider: ConsentProvider?,
            failListener: TrackingListener?,
            appSetIdProvider: AppSetIdProvider,
            abTestsProvider: AbTestsProvider?,
            consentManager: ConsentState,
            appLaunchInitConfigType: InitConfigType,
        ): TrackingSDK {
            // The provider is registered first; a null provider leaves the consent state
            // unchanged.
            consentProvider?.let { consentManager.setConsentProvider(it) }
            val consentReader = ConsentReader2(consentManager)
            // Configs that are not Snowplow are skipped. Two Snowplow configs give two trackers,
            // and none gives an SDK whose isEnabled stays false.
            val trackers = configs.filterIsInstance<TrackingConfig.Snowplow>().map { config ->
                SnowplowTrackerFactory().createTracker(
                    context = context,
                    config = config,
                    consentReader = consentReader,
                    appSetIdProvider = appSetIdProvider,
                    adIdProvider = null,
                    abTestsProvider = abTestsProvider,
                    listener = failListener,
                    initConfigType = appLaunchInitConfigType
                )
            }
            return TrackingSDK(trackers, consentManager)
        }
    }
}
