/*
 * Derives feature flags from an init config: Snowplow is enabled only when its section is
 * non-null.
 */
package be.pellatix.tracking.config

data class FeatureFlags(
    val snowplowEnabled: Boolean
) {
    companion object Factory {
        fun create(initConfig: InitConfig?) = FeatureFlags(
            snowplowEnabled = initConfig?.snowplow != null
        )
    }
}
