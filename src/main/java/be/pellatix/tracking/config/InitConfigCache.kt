/*
 * Stores and loads the init config for one platform as JSON, either in a per-profile file under
 * the app cache directory or from a default file bundled in the assets. Writes encode the whole
 * InitConfigModel, while both read paths decode that model and return only its initConfig. I/O and
 * serialization errors are caught rather than thrown. Writes only log them, while reads also
 * notify the optional listener and return null.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.model.TrackingResponse
import sdk.TrackingListener
import logging.Logger
import java.io.File
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: TrackingListener?,
    private val json: Json,
    private val logger: Logger = Logger
) {

    companion object {
        private const val APP_CACHE_PATH = "trackingsdk/init_config/"
        private const val APP_CACHE_EXTENSION = ".json"
    }

    /**
     * Deletes the cache folder and everything under it by default; returns false when some entry
     * could not be deleted.
     */
    fun clearCache(file: File = File(context.cacheDir, "$APP_CACHE_PATH")): Boolean {
        return file.deleteRecursively()
    }

    /**
     * Locates the folder through the passed context, while readFromCache uses the constructor's
     * context. Both must share a cacheDir for a written file to be read back.
     */
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val folder = File(context.cacheDir, "$APP_CACHE_PATH")
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val filename = File(folder, platform.profileName + APP_CACHE_EXTENSION)

        try {
            // If mkdirs failed, the folder does not exist and canWrite is false, so the method
            // logs a warning and writes nothing.
            if (!folder.canWrite()) {
                logger.warn("Couldn't write file init config in App cache directory")
                return
            }
            if (!filename.exists()) {
                filename.createNewFile()
            }
            if (!filename.canWrite()) {
                logger.warn("Couldn't write file init config in cache")
                return
            }

            // The stream truncates the file when opened, so a SerializationException during
            // encoding leaves the file empty; use still closes the writer.
            filename.outputStream().writer().use {
                it.write(json.encodeToString(initConfigModel))
            }
        } catch (e: IOException) {
            logger.error("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            logger.error("Serialization exception: $e", e)
        }
    }

    fun readFromCache(
        file: File = File(
            "${context.cacheDir.path}/$APP_CACHE_PATH",
            "${platform.profileName}$APP_CACHE_EXTENSION"
        )
    ): InitConfig? {
        return try {
            // A missing or unreadable file yields null silently, without the listener call that
            // read and parse failures get below.
            if (!file.canRead()) {
                return null
            }
            val initConfig = file.readText()
            val initConfigModel = json.decodeFromString<InitConfigModel>(initConfig)
            initConfigModel.initConfig
        } catch (e: IOException) {
            responseListener?.onResponse(
                TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from cache", e)
            )
            logger.error("Couldn't read init config from cache", e)
            null
        } catch (e: SerializationException) {
            responseListener?.onResponse(
                TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from cache", e)
            )
            logger.error("Serialization exception: $e", e)
            null
        }
    }

    fun readShippedConfig(): InitConfig? {
        return try {
            // A missing asset makes open throw an IOException, which is reported as
            // UnreadableInitConfig.
            val initConfig = context.assets.open("trackingsdk/${platform.profileName}/default.json").reader().use {
                it.readText()
            }
            val initConfigModel = json.decodeFromString<InitConfigModel>(initConfig)
            initConfigModel.initConfig
        } catch (e: IOException) {
            responseListener?.onResponse(
                TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from assets", e)
            )
            logger.error("Couldn't read init config from assets", e)
            null
        } catch (e: SerializationException) {
            responseListener?.onResponse(
                TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from assets", e)
            )
            logger.error("Serialization exception: $e", e)
            null
        }
    }
}
