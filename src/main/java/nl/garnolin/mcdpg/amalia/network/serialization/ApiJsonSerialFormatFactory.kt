/*
 * Supplies the tolerant JSON configuration used for API payloads.
 */
package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.Json

internal class ApiJsonSerialFormatFactory {
    /**
     * The getter builds a new Json instance on every read.
     */
    val lenientJson: Json
        get() = Json {
            encodeDefaults = true
            coerceInputValues = true
            ignoreUnknownKeys = true
            isLenient = true
        }
}
