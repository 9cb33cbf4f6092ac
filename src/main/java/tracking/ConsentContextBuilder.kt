/*
 * Builds a Snowplow self-describing context from the data ConsentReader2.readConsent returns,
 * under the configured consent schema. Consent is read again on every call.
 */
package tracking

import be.pellatix.tracking.config.TrackingConfig

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import tracking.consent.ConsentReader2

object ConsentContextBuilder {
    fun buildConsentContext(consentReader: ConsentReader2, snowplowConfig: TrackingConfig.Snowplow) = SelfDescribingJson(
        snowplowConfig.schema.jsonConsent,
        consentReader.readConsent()
    )
}
