/*
 * Caches the init configuration as a per-profile JSON file under the app cache directory and reads
 * a bundled default from the assets. writeCache encodes an InitConfigModel into that file,
 * readCache decodes it back to its initConfig, and readDefaultConfig decodes the profile's
 * default.json asset the same way. Each method runs on the IO dispatcher, logs IO and
 * serialization failures as warnings (returning null or nothing), and rethrows any other
 * exception. A cached file that no longer decodes makes readCache delete the whole cache folder.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import ads.device.Logger2
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import dispatchers.DispatcherProvider

internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json,
    private val dispatchers: DispatcherProvider = DispatcherProvider,
) {
    // Returns the outcome of the deletion instead of throwing
    suspend fun clearCache(context: Context) =
        withContext(dispatchers.io()) {
            // The Result is a failure only if deletion throws; a success holding false means some
            // entries were left behind.
            return@withContext runCatching {
                File(context.cacheDir, "advertisingsdk/init_config/").deleteRecursively()
            }
        }

    suspend fun writeCache(context: Context, initConfigModel: InitConfigModel) {
        withContext(dispatchers.io()) {
            // runCatching also catches unexpected errors, so onFailure below rethrows everything
            // that is not an IO or serialization failure.
            runCatching {
                val cacheFolder = File(context.cacheDir, "advertisingsdk/init_config/")
                if (!cacheFolder.exists()) {
                    cacheFolder.mkdirs()
                }

                // One file per profile, so several profiles can be cached side by side in the same
                // folder.
                val file = File(cacheFolder, "${platform.profileName}.json")
                when {
                    // An unwritable folder is only logged; the method returns normally and nothing
                    // is written.
                    !cacheFolder.canWrite() ->
                        Logger2.logError("Couldn't write file init config in App cache directory")

                    else -> {
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        if (!file.canWrite()) {
                            Logger2.logError("Couldn't write file init config in cache")
                        } else {
                            // outputStream truncates older content, so the file holds only this
                            // model, and use closes the writer even if encoding throws.
                            file.outputStream().writer().use {
                                it.write(
                                    json.encodeToString(
                                        InitConfigModel.serializer(),
                                        initConfigModel
                                    )
                                )
                            }
                        }
                    }
                }
            }
                .onFailure { e ->
                    when (e) {
                        is IOException -> Logger2.logWarning("Couldn't put init config in cache", e)
                        is SerializationException -> Logger2.logWarning("Serialization exception: $e", e)
                        else -> throw e
                    }
                }
        }
    }

    suspend fun readCache(): InitConfig? =
        withContext(dispatchers.io()) {
            runCatching {
                val file = File("${context.cacheDir.path}/advertisingsdk/init_config/", "${platform.profileName}.json")
                // A missing file is unreadable too, so an empty cache yields null without any log
                // entry.
                if (!file.canRead()) {
                    null
                } else {
                    file.inputStream().reader().use {
                        json.decodeFromString(InitConfigModel.serializer(), it.readText())
                    }.initConfig
                }
            }.getOrElse {
                when (it) {
                    is IOException -> Logger2.logWarning("Couldn't read init config from cache", it)
                    is SerializationException -> Logger2.logWarning("Cached config is outdated. Clearing cache...", it)
                    else -> throw it
                }

                // Clearing removes the whole init_config folder, not just this profile's file, and
                // its Result is ignored.
                if (it is SerializationException)
                    clearCache(context)

                null
            }
        }

    suspend fun readDefaultConfig(): InitConfig? =
        withContext(dispatchers.io()) {
            runCatching {
                // AssetManager.open throws an IOException when the asset is absent, which is
                // logged below and becomes null.
                json.decodeFromString(
                    InitConfigModel.serializer(),
                    context.assets.open("${platform.profileName}/default.json").reader().use {
                        it.readText()
                    }
                ).initConfig
            }
                .onFailure { e ->
                    when (e) {
                        is IOException -> Logger2.logWarning("Couldn't read init config from assets", e)
                        is SerializationException -> Logger2.logWarning("Serialization exception: $e", e)
                        else -> throw e
                    }
                }
                .getOrNull()
        }

    companion object
}
