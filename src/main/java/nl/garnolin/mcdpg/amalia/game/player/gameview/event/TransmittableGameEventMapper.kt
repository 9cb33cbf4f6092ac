/*
 * Serializes a TransmittableGameEvent into the JSON string sent to the JS side, using either the
 * event's own flattened JSON or the injected Json encoder.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class TransmittableGameEventMapper(private val json: Json) {

    fun toJsPayload(event: TransmittableGameEvent): String = when (event) {
        // Events with flattened data build their own JSON payload.
        is FlattenedActionDataSerializable -> event.toSerializedJson().toString()
        else -> json.encodeToString(event)
    }
}
