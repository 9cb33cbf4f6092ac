/*
 * Lists the remote config keys to copy and loads their values, dropping any key that has no value.
 */
package app.config

import app.abtest.AbTestFlags
import app.abtest.AbTests
import com.pritefen.extension.filterNotNullValues

/**
 * The remote config keys the app copies into its preferences: the A/B test flags and the header
 * flag.
 */
object ConfigSource {
    /**
     * The header flag is appended after the test flags, so it comes last.
     */
    val keys: List<String> = AbTestFlags.flags + AbTestFlags.headerFlag
}

/**
 * The remote config values of the source's keys; a key without a value is left out.
 */
fun configValues(source: ConfigSource): Map<String, String> = AbTests.load(source.keys).filterNotNullValues()
