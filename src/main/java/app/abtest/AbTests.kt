/*
 * Every lookup reads RemoteConfigStore at call time, so nothing is cached here.
 */
package app.abtest

import app.remoteconfig.RemoteConfigStore

/**
 * Reads the A/B test variants from the remote config; a key without a value counts as no variant.
 */
object AbTests {

    /** Test key to variant, null where the user is in no variant. */
    fun load(flags: List<String>): Map<String, String?> = flags.associateWith { variant(it) }

    /** The value of the header flag, null when it has none. */
    fun getFlagValue(flags: AbTestFlags): String? = variant(flags.headerFlag)

    /**
     * A missing key reads as "", which ifEmpty turns into null, so an empty value and an absent
     * key look the same.
     */
    private fun variant(key: String): String? = RemoteConfigStore.getStringOrDefault(key, "").ifEmpty { null }
}
