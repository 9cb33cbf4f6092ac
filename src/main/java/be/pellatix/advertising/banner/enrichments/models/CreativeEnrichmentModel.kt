package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

/**
 * What the ad CDN adds to a native ad's creative: a lead form (leadgen) and/or a feed whose fields
 * replace values of the ad response.
 */
@Serializable
data class CreativeEnrichmentModel(
    val leadgen: Leadgen? = null,
    val feedEnrichment: FeedEnrichment? = null,
)

/** A feed to fetch: its [url] and, by response field name, the dot path of the value in the feed. */
@Serializable
data class FeedEnrichment(
    val url: String,
    val fields: Map<String, String> = emptyMap(),
)
