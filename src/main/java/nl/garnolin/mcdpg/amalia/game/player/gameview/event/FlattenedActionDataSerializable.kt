package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

/**
 * Represents specific [TransmittableGameEvent]s that need to do some simply adjustments to their properties
 * (flattening hierarchy or adding keys to match JS naming convention) prior to get serialized and sent over
 * towards the JS side of the bridge.
 */
abstract class FlattenedActionDataSerializable {
    companion object {
        private const val KEY_ACTION = "action"
    }

    /**
     * The action key is written first and jsonData is merged after it, so a key named "action"
     * inside jsonData meets the one already set.
     */
    fun toSerializedJson(): JsonObject = buildJsonObject {
        put(KEY_ACTION, actionKey)
        merge(jsonData)
    }

    protected abstract val actionKey: String
    protected abstract val jsonData: JsonObject
}
