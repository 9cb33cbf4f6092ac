/*
 * Serializable settings whose mutable fields start with defaults, so kotlinx keeps those defaults
 * for keys missing from the input.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
class AmaliaConfig {
    var adTagRequiredPurposes: ArrayList<String> = arrayListOf("1", "2", "3", "4", "7", "9", "10")
    var sentry: SentryConfig = SentryConfig()
}
