/*
 * Wraps A/B experiment assignments in a Snowplow self-describing context under the configured
 * schema. Each map entry becomes a testId/variant object in the "variations" list, and null
 * variants are kept.
 */
package tracking

import be.pellatix.tracking.config.TrackingConfig

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

object AbTestContextBuilder {
    fun buildAbTestContext(
        experiments: Map<String, String?>,
        snowplowConfig: TrackingConfig.Snowplow
    ) = SelfDescribingJson(
        snowplowConfig.schema.abTestContext,
        mapOf(
            "variations" to experiments.map { (key, value) ->
                mapOf("testId" to key, "variant" to value)
            }
        )
    )
}
