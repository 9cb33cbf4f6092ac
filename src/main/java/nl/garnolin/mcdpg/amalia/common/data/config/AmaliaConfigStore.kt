/*
 * Keeps the current config in memory, starting from a default AmaliaConfig. init() replaces it
 * with the cached JSON when that parses, updateConfig() stores and adopts a new one, and
 * notifyConfigSet() passes the current value to each listener.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaConfigStore(private val cache: AmaliaCache) {

    private val configKey = "MCDPG_CONFIG"

    var config: AmaliaConfig = AmaliaConfig()
        private set

    private val listeners = arrayListOf<ConfigSetListener>()

    fun init() {
        val cachedConfig = try {
            val json = cache.getString("${configKey}_json", "") ?: ""
            // An empty string means nothing is cached, and the literal "null" is what a serialized
            // null looks like. Both leave the config unchanged.
            if (json.isNotEmpty() && json != "null") {
                cache.gson.fromJson(json, AmaliaConfig::class.java) as AmaliaConfig
            } else {
                null
            }
        } catch (e: Exception) {
            cache.log("Exception: $e")
            // Unreadable JSON is cleared, so the next init finds an empty entry instead of failing
            // again.
            cache.setString("${configKey}_json", "")
            null
        }
        if (cachedConfig != null) {
            config = cachedConfig
        }
    }

    fun addConfigListener(listener: ConfigSetListener) {
        listeners.add(listener)
    }

    fun updateConfig(config: AmaliaConfig) {
        // setObject stores the JSON under the "_json" key that init reads back.
        cache.setObject(configKey, config)
        this.config = config
    }

    fun notifyConfigSet() {
        // Listeners run on the caller's thread. When called from the fetcher, that is the IO
        // dispatcher.
        listeners.forEach { it.invoke(config) }
    }
}
