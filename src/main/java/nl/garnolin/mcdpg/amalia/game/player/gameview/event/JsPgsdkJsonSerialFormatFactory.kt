package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

internal class JsPgsdkJsonSerialFormatFactory {

    /**
     * @return a copy of [kotlinx.serialization.json.Json.Default] but declaring a class discrimination
     * attribute of `"action"` which is required to proper map PGSDK payloads to our local implementation.
     */
    fun getPolymorphicJson(): Json {
        // A malformed or unmatched payload should still decode: unknown keys are dropped, bad
        // values fall back to defaults, and quoting is lenient.
        return Json {
            classDiscriminator = "action"
            coerceInputValues = true
            ignoreUnknownKeys = true
            isLenient = true
            @OptIn(ExperimentalSerializationApi::class)
            encodeDefaults = true
        }
    }
}
