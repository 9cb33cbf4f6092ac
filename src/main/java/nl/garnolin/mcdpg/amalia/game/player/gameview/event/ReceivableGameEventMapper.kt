/*
 * Decodes a JSON string from the JS side into a ReceivableGameEvent using the injected Json
 * configuration.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ReceivableGameEventMapper(private val json: Json) {

    fun toReceivableGameEvent(jsonString: String): ReceivableGameEvent = try {
        json.decodeFromString<ReceivableGameEvent>(jsonString)
    } catch (throwable: Throwable) {
        log("Failed to deserialize GameEvent $jsonString")
        // Every Throwable raised while decoding, such as one from malformed JSON, is logged with
        // the raw payload and mapped to Unknown instead of propagating.
        ReceivableGameEvent.Unknown
    }
}
