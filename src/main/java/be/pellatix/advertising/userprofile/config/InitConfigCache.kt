package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json = Json { ignoreUnknownKeys = true },
    private val logger : Logger = Logger
) {
    companion object {
        private const val APP_CACHE_EXTENSION = ".json"
        private const val APP_CACHE_PATH = "userprofilesdk/init_config/"
    }

    /**
     * Removes the existing InitConfig cache
     */
    fun clearCache(context: Context) {
        // Deletes the whole directory, so cached files for every profile are removed, not only the
        // current platform's.
        File(context.cacheDir, APP_CACHE_PATH).deleteRecursively()
    }

    /**
     * Write InitConfigModel to app internal cache folder.
     *
     * @param initConfigModel InitConfigModel data to put in cache
     */
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val directory = File(context.cacheDir, APP_CACHE_PATH)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, platform.profileName + APP_CACHE_EXTENSION)
        try {
            // The result of mkdirs is not checked. A directory that could not be created also
            // reports canWrite as false, so it is caught here.
            if (!directory.canWrite()) {
                logger.w(
                    "Couldn't write file init config in App cache directory",
                )
                return
            }

            if (!file.exists()) {
                file.createNewFile()
            }

            if (!file.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return
            }
            // FileOutputStream truncates any earlier content. use closes the writer even when
            // encoding or writing throws.
            OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { writer ->
                writer.write(json.encodeToString(initConfigModel))
            }
        } catch (e: IOException) {
            logger.w("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e",e)
        }
    }

    /**
     * Read InitConfig data from cache file that corresponds to the current platform.
     *
     * @return InitConfig data of the App internal cache file, or null if cache file does not exist
     */
    fun readFromCache(): InitConfig? {
        // Resolves to the same file that putInCache writes: one file per platform.profileName
        // under the cache directory, so profiles never read each other's config.
        val file = File(context.cacheDir.path + "/" + APP_CACHE_PATH, platform.profileName + APP_CACHE_EXTENSION)
        try {
            // canRead is false for a missing file, so an absent cache returns null without
            // logging.
            if (!file.canRead()) {
                return null
            }
            val jsonResponse = InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                reader.readText()
            }
            return json.decodeFromString<InitConfigModel>(jsonResponse).initConfig
        } catch (e: IOException) {
            logger.w("Couldn't read init config from cache", e)
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e",e)
        }
        return null
    }

    /**
     * Read initialisation config data for the current platform from assets folder
     *
     * @return initialisation config of the app assets folder,
     * or null if platform configurationfile does not exist
     */
    fun readShippedConfig(): InitConfig? {
        return try {
            // A missing asset throws IOException, which is logged and turns into null.
            val jsonResponse =
                context.assets.open("userprofilesdk/" + platform.profileName + "/" + "default" + APP_CACHE_EXTENSION)
                    .let {
                        InputStreamReader(it, Charsets.UTF_8).use { reader ->
                            reader.readText()
                        }
                    }
            val initConfig = json.decodeFromString<InitConfigModel>(jsonResponse).initConfig
            initConfig
        } catch (e: IOException) {
            logger.w("Couldn't read init config from assets", e)
            null
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e",e)
            null
        }
    }

}
