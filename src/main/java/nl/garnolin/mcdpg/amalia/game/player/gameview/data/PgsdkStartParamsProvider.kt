/*
 * Builds the JSON start parameters for the game once, at construction. It merges in the configured
 * start params and adds the device id under the key appId.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class PgsdkStartParamsProvider(private val config: AmaliaGameConfig) {

    companion object {

        private const val KEY_GAME_DEVICE_ID = "appId"
    }

    val params: JsonObject

    init {
        params = buildJsonObject {
            merge(config.gameStartParams)
            // This is put after the merge, so it replaces any appId entry that the merge added.
            put(KEY_GAME_DEVICE_ID, config.deviceId)
        }
    }
}
