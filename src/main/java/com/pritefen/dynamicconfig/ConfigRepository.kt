/*
 * Supplies the config JSON string from the storage cache when it has one, otherwise from the
 * network. Each good network response is kept in a fallback store, so a failed fetch still returns
 * the last good copy.
 */
package com.pritefen.dynamicconfig

import app.network.api.NetworkApi
import config.ConfigApi
import config.ConfigCache
import config.ConfigFallbackStore
import config.ConfigurationStorage

class ConfigRepository(
    private val configNetworkService: ConfigApi = NetworkApi.getConfigService(),
    private val configurationStorage: ConfigurationStorage = ConfigCache.getOrCreate(),
    private val configFallbackStorage:ConfigFallbackStore = ConfigFallbackStore()
    ) : ConfigLoader {

    /**
     * Falls back to an empty JSON object when the store cannot be read, so this path never throws.
     */
    private fun readFallbackConfig(): String {
        return try {
            configFallbackStorage.readFallback()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        }
    }

    private suspend fun fetchRemoteConfig(): String {
        try {
            val remoteConfig:String =  configNetworkService.fetch()
            // Both stores are written only after a successful fetch; an exception from either
            // write also ends in the fallback read below.
            configurationStorage.setConfig(remoteConfig)
            configFallbackStorage.writeFallback(remoteConfig)
            return remoteConfig
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return readFallbackConfig()
    }

    override suspend fun load(): String {
        return configurationStorage.getConfig() ?: fetchRemoteConfig()
    }
}
