package com.pritefen.dynamicconfig

import api.NetworkApi
import config.ConfigCache
import config.ConfigFallbackStore
import config.ConfigurationStorage
import network.ConfigNetworkService

class ConfigRepository(
    private val configNetworkService: ConfigNetworkService = NetworkApi.configNetworkService(),
    private val configurationStorage: ConfigurationStorage = ConfigCache.getOrCreate(),
    private val configFallbackStorage:ConfigFallbackStore = ConfigFallbackStore()
    ) : ConfigLoader {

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
