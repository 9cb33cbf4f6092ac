/*
 * Saves a config string as the file CONFIG_FALLBACK in the app cache directory and reads it back.
 */
package config

import android.content.Context
import com.pritefen.MainApplication
import java.io.File
import org.json.JSONObject

class ConfigFallbackStore (private val context: Context? = MainApplication.instance.applicationContext) {

    fun readFallback(): String = File(context?.cacheDir, "CONFIG_FALLBACK")
            .readText()

    /**
     * Parses the saved file as JSON and returns version.android.<minSDk>.required. It throws if
     * the file or any of these keys is missing.
     */
    fun getRequiredVersion(minSDk: String = "24"): String =
        JSONObject(readFallback()).getJSONObject("version").getJSONObject("android")
        .getJSONObject(minSDk).getString("required")

    fun writeFallback(config: String) = File(context?.cacheDir, "CONFIG_FALLBACK")
        .writeText(config)

}
