/*
 * Shares one Json instance that also reads lenient input and uses the property defaults for nulls
 * and unknown enum values.
 */
package app.serialization

import kotlinx.serialization.json.Json

/** The JSON settings the ads code reads server answers with: fields it does not know are skipped. */
object JsonConfig {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    fun json(): Json = json
}
