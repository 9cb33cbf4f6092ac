/*
 * Converts cached ad settings records to and from JSON with one shared Json instance.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.serialization.json.Json

internal class AdSettingsSerializer {
    private val json = Json {
        // Unknown keys are skipped, so stored JSON with extra fields still decodes instead of
        // throwing.
        ignoreUnknownKeys = true
    }

    fun deserialize(jsonString: String): AdSettingsCacheData {
        return json.decodeFromString(AdSettingsCacheData.serializer(), jsonString)
    }

    fun serialize(settings: AdSettingsCacheData): String {
        return json.encodeToString(AdSettingsCacheData.serializer(), settings)
    }
}
