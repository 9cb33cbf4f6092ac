package app.ads.util

import org.json.JSONObject

/** The static config of an ad slot as the JSON text that the config parser reads. */
fun Map<*, *>.toConfigString(): String = JSONObject(this).toString()
