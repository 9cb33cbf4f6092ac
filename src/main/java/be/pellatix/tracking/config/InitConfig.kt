/*
 * Describes tracking setup as a tree of serializable data classes: an InitConfig with optional GTM
 * and Snowplow sections, where Snowplow groups tracker flags, default event values, session
 * timeouts, schema strings and an optional meter block. Decoding fills each class from its
 * matching keys; properties with defaults may be absent from the input, and the others must be
 * present.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * Both sections default to null, so input lacking either key still decodes and leaves that section
 * absent.
 */
@Serializable
data class InitConfig(
    val gtm: GTM? = null,
    val snowplow: Snowplow? = null,
) {
    @Serializable
    data class GTM(
        val containerFile: String? = null,
    ) {
        companion object {
            const val GTM_DEFAULT_DIRECTORY = "containers"
        }
    }

    /**
     * Only focalMeterConfiguration has a default here, so every other key is required whenever a
     * Snowplow section is present.
     */
    @Serializable
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration? = null,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean,
    )

    /**
     * Only screenEngagementAutotracking has a default (false), so every other flag must be given.
     */
    @Serializable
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
        val screenViewAutotracking: Boolean,
        val screenEngagementAutotracking: Boolean = false,
        val exceptionAutotracking: Boolean,
        val installAutotracking: Boolean,
        val deepLinkContext: Boolean,
    )

    @Serializable
    data class FocalMeterConfiguration(
        val focalMeterEnabledAndroid: Boolean,
        val focalMeterEndpoint: String,
    )

    /**
     * Label, property and value default to null when their keys are missing.
     */
    @Serializable
    data class DefaultValues(
        val pageUrl: String,
        val pageTitle: String,
        val eventCategory: String,
        val eventAction: String,
        val eventLabel: String? = null,
        val eventProperty: String? = null,
        val eventValue: Double? = null,
    )

    @Serializable
    data class SessionConfig(
        val foregroundTimeoutMinutes: Int,
        val backgroundTimeoutMinutes: Int,
    )

    @Serializable
    data class Schema(
        val userContext: String,
        val customData: String,
        val screenViewId: String,
        val trackingError: String,
        val trackingSdk: String,
        val jsonConsent: String,
        val pipedConsent: String,
        val abTestContext: String,
    )
}
