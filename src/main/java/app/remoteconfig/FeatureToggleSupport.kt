/*
 * Reads remote values by key, each with a fallback: a flag from a string and a number from a long.
 */
package app.remoteconfig

/**
 * Feature flags and numbers read from the remote config, with the bundled value as fallback.
 */
interface FeatureToggleSupport {
    fun getBoolean(key: String, staticValue: String): Boolean

    fun getLong2(key: String, defaultValue: Long): Long
}
