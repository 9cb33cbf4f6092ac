/*
 * Holds one Json instance; callers that share the provider share the same settings.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.serializer

import kotlinx.serialization.json.Json

/**
 * The [Json] settings shared by the BFF clients, their error converters and request encoders:
 * unknown keys are skipped and invalid values fall back to their defaults.
 */
public class AmaliaBffNetworkClientJsonProvider {

    public val json: Json = Json {
        // Properties left at their default value are still written out, and isLenient accepts
        // unquoted keys and string values when decoding.
        encodeDefaults = true
        coerceInputValues = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
