/*
 * Assembles a SnowplowTracker from a TrackingConfig.Snowplow. It gets each Snowplow configuration
 * from the instances factory, creates the Snowplow tracker, and wraps it with the consent reader,
 * a device context, A/B tests and a listener. Consent decides the app id suffix. An enabled focal
 * meter gets a user id hook that hashes the app set id or the Snowplow user id. An ad id provider
 * adds a platform context retriever. All Snowplow objects come through snowplowInstancesFactory
 * and all hashing through messageDigestFactory, and both are constructor parameters.
 */
package tracking.snowplow

import android.content.Context
import app.device.AppSetIdProvider2 as AppSetIdProvider
import tracking.consent.ConsentReader2 as ConsentReader
import app.device.DeviceInfo
import app.tracking.DeviceContextBuilder
import sdk.AdIdProvider
import sdk.TrackingListener
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.snowplow.SnowplowTracker
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration

class SnowplowTrackerFactory(
    private val snowplowInstancesFactory: SnowplowInstancesFactory = SnowplowInstancesFactory,
    private val messageDigestFactory: MessageDigestFactory = MessageDigestFactory,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val deviceContextFactory: DeviceContextBuilder = DeviceContextBuilder(deviceInfo)
) {

    fun createTracker(
        context: Context,
        config: TrackingConfig.Snowplow,
        consentReader: ConsentReader,
        appSetIdProvider: AppSetIdProvider,
        adIdProvider: AdIdProvider?,
        abTestsProvider: AbTestsProvider?,
        listener: TrackingListener?,
        initConfigType: InitConfigType
    ): SnowplowTracker {
        val networkConfig = snowplowInstancesFactory.createNetworkConfiguration(config.endpoint)

        // With consent the app id is appIdAndroid alone; without it the anonymous suffix is
        // appended, so "app" becomes "app-anon" when the suffix is "-anon".
        val trackerConfig = snowplowInstancesFactory
            .createTrackerConfiguration(
                appId = appIdWithSuffix(consentReader.hasConsent(), config)
            )
            .base64encoding(config.trackerConfiguration.base64Encoding)
            .sessionContext(config.trackerConfiguration.sessionContext)
            .platformContext(config.trackerConfiguration.platformContext)
            .lifecycleAutotracking(config.trackerConfiguration.lifecycleAutotracking)
            .screenViewAutotracking(config.trackerConfiguration.screenViewAutotracking)
            .screenContext(config.trackerConfiguration.screenContext)
            .applicationContext(config.trackerConfiguration.applicationContext)
            .exceptionAutotracking(config.trackerConfiguration.exceptionAutotracking)
            .screenEngagementAutotracking(config.trackerConfiguration.screenEngagementAutotracking)
            .installAutotracking(config.trackerConfiguration.installAutotracking)
            .userAnonymisation(false)
            .deepLinkContext(config.trackerConfiguration.deepLinkContext)

        // Stays null unless a focal meter config exists and focalMeterEnabledAndroid is true;
        // listOfNotNull then drops it.
        var daConfig: FocalMeterConfiguration? = null
        config.focalMeterConfiguration?.let { daConfiguration ->
            if (daConfiguration.focalMeterEnabledAndroid) {
                // The lambda reads the app set id each time it is invoked, not when this
                // configuration is built.
                daConfig = snowplowInstancesFactory.createFocalMeterConfiguration(
                    kantarEndpoint = daConfiguration.focalMeterEndpoint,
                    processUserId = { snowplowUserId: String ->
                        processUserId(appSetIdProvider, snowplowUserId)
                    }
                )
            }
        }

        // Absent configurations (e.g. a disabled focal meter) are left out
        val configurations = listOfNotNull<Configuration>(
            trackerConfig,
            snowplowInstancesFactory.createSessionConfiguration(
                foregroundTimeoutInMinutes = config.sessionConfig.foregroundTimeoutMinutes,
                backgroundTimeoutInMinutes = config.sessionConfig.backgroundTimeoutMinutes
            ),
            daConfig
        ).toTypedArray()

        // Runs only when an ad id provider is given; inside the block `it` is that provider. The
        // change still applies to the tracker because the configurations array holds this same
        // trackerConfig object.
        adIdProvider?.let {
            trackerConfig.platformContextRetriever = snowplowInstancesFactory.createPlatformContextRetriever()
            // The androidIdfa lambda calls getAdId on every invocation, so it returns the
            // provider's current ad id.
            trackerConfig.platformContextRetriever?.androidIdfa = { it.getAdId() }
        }

        val snowplowTracker = snowplowInstancesFactory.createTracker(
            context,
            config.namespace,
            networkConfig,
            configurations
        )

        // The device context is built once per tracker, for the given init config type.
        val deviceContext = deviceContextFactory.create(
            context = context,
            initConfigType = initConfigType
        )

        return SnowplowTracker(
            tracker = snowplowTracker,
            snowplowConfig = config,
            consentReader = consentReader,
            deviceContext = deviceContext,
            abTestsProvider = abTestsProvider,
            responseCallback = listener
        )
    }

    // Prefers the app set id over the Snowplow user id, then hashes it
    private fun processUserId(appSetIdProvider: AppSetIdProvider, snowplowUserId: String): String {
        val appSetId = appSetIdProvider.getAppSetId()
        // A null app set id falls back to the Snowplow user id.
        return hashUserId(appSetId ?: snowplowUserId)
    }

    private fun appIdWithSuffix(consentGranted: Boolean, config: TrackingConfig.Snowplow): String {
        // Consent yields an empty suffix, which leaves the app id unchanged.
        val suffix = if (consentGranted) "" else config.trackerConfiguration.anonymousSuffix
        return "${config.trackerConfiguration.appIdAndroid}$suffix"
    }

    // Salted SHA-256 of the user id as a lowercase hex string
    private fun hashUserId(userId: String): String {
        // A fixed suffix is appended to the id before hashing, so the same id always gives the
        // same hash.
        val input = "${userId}SALT_PLACEHOLDER"
        // toByteArray encodes the text as UTF-8, and SHA-256 returns 32 bytes.
        val bytes = messageDigestFactory.createMessageDigest("SHA-256").digest(input.toByteArray())
        // Each byte is formatted as two hex digits, with negative bytes shown unsigned, so -1
        // gives "ff" and 10 gives "0a". The 32 bytes join into a 64-character string.
        return bytes.fold("") { str, it ->
            str + "%02x".format(it)
        }
    }

    companion object

}
