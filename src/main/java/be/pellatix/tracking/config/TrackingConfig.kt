/*
 * Holds the settings for a Snowplow tracker as plain data built from InitConfig.Snowplow. The
 * internal secondary constructor reads each nested group of the init config and rebuilds it as
 * this class's own nested data types, so later code depends only on these types. There is no other
 * logic and no validation, so values pass through unchanged. Both constructors of Snowplow are
 * internal, so code outside the module cannot construct one.
 */
package be.pellatix.tracking.config

/**
 * Being sealed, its direct subclasses must live in this package and module, which lets a when over
 * them be exhaustive.
 */
sealed class TrackingConfig {
    /**
     * focalMeterConfiguration is the only nullable group and is null exactly when the init config
     * has no focal meter section.
     */
    data class Snowplow internal constructor(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration?,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean,
    ) : TrackingConfig() {
        /**
         * Every nested group is built by position, not by name, so argument order must follow each
         * target class's declaration order; swapping two Booleans or Strings would still compile
         * but silently exchange their values.
         */
        internal constructor(snowplowInitConfig: InitConfig.Snowplow) : this(
            snowplowInitConfig.namespace,
            snowplowInitConfig.endpoint,
            DefaultValues(
                snowplowInitConfig.defaultValues.pageUrl,
                snowplowInitConfig.defaultValues.pageTitle,
                snowplowInitConfig.defaultValues.eventCategory,
                snowplowInitConfig.defaultValues.eventAction,
                snowplowInitConfig.defaultValues.eventLabel,
                snowplowInitConfig.defaultValues.eventProperty,
                snowplowInitConfig.defaultValues.eventValue
            ),
            TrackerConfiguration(
                snowplowInitConfig.trackerConfiguration.appIdAndroid,
                snowplowInitConfig.trackerConfiguration.anonymousSuffix,
                snowplowInitConfig.trackerConfiguration.applicationContext,
                snowplowInitConfig.trackerConfiguration.sessionContext,
                snowplowInitConfig.trackerConfiguration.platformContext,
                snowplowInitConfig.trackerConfiguration.geoLocationContext,
                snowplowInitConfig.trackerConfiguration.screenContext,
                snowplowInitConfig.trackerConfiguration.base64Encoding,
                snowplowInitConfig.trackerConfiguration.lifecycleAutotracking,
                snowplowInitConfig.trackerConfiguration.screenEngagementAutotracking,
                snowplowInitConfig.trackerConfiguration.screenViewAutotracking,
                snowplowInitConfig.trackerConfiguration.exceptionAutotracking,
                snowplowInitConfig.trackerConfiguration.installAutotracking,
                snowplowInitConfig.trackerConfiguration.deepLinkContext,
            ),
            snowplowInitConfig.focalMeterConfiguration?.run {
                // Runs with the init focal meter section as receiver; the safe call before run
                // yields null instead of an object when that section is missing.
                FocalMeterConfiguration(
                    focalMeterEnabledAndroid,
                    focalMeterEndpoint
                )
            },
            SessionConfig(
                snowplowInitConfig.sessionConfig.foregroundTimeoutMinutes,
                snowplowInitConfig.sessionConfig.backgroundTimeoutMinutes
            ),
            Schema(
                snowplowInitConfig.schema.userContext,
                snowplowInitConfig.schema.customData,
                snowplowInitConfig.schema.screenViewId,
                snowplowInitConfig.schema.trackingError,
                snowplowInitConfig.schema.trackingSdk,
                snowplowInitConfig.schema.jsonConsent,
                snowplowInitConfig.schema.pipedConsent,
                snowplowInitConfig.schema.abTestContext
            ),
            snowplowInitConfig.consentStructure,
            snowplowInitConfig.emitABTestContexts
        )

        /**
         * The label, property and value fields may be null and are copied as given; the page and
         * category fields are required.
         */
        data class DefaultValues(
            val pageUrl: String,
            val pageTitle: String,
            val eventCategory: String,
            val eventAction: String,
            val eventLabel: String?,
            val eventProperty: String?,
            val eventValue: Double?,
        )

        data class FocalMeterConfiguration(
            val focalMeterEnabledAndroid: Boolean,
            val focalMeterEndpoint: String
        )

        /**
         * trackingSdk is the only var in these types, so changing it alters the equality and hash
         * code of this Schema and of any Snowplow holding it.
         */
        data class Schema(
            val userContext: String,
            val customData: String,
            val screenViewId: String,
            val trackingError: String,
            var trackingSdk: String,
            val jsonConsent: String,
            val pipedConsent: String,
            val abTestContext: String,
        )

        /**
         * Both timeouts are whole minutes; zero or negative values are not rejected here.
         */
        data class SessionConfig(
            val foregroundTimeoutMinutes: Int,
            val backgroundTimeoutMinutes: Int,
        )

        /**
         * Fourteen fields, twelve of them Booleans in a fixed order, which is why the positional
         * copy above must match this order.
         */
        data class TrackerConfiguration(
            val appIdAndroid: String,
            val anonymousSuffix: String,
            val applicationContext: Boolean,
            val sessionContext: Boolean,
            val platformContext: Boolean,
            val geoLocationContext: Boolean,
            val screenContext: Boolean,
            val base64Encoding: Boolean,
            val lifecycleAutotracking: Boolean,
            val screenEngagementAutotracking: Boolean,
            val screenViewAutotracking: Boolean,
            val exceptionAutotracking: Boolean,
            val installAutotracking: Boolean,
            val deepLinkContext: Boolean,
        )
    }
}
