/*
 * Holds one process-wide config string in memory; getConfig returns it only while fewer than
 * ttlMillis have passed since the last setConfig, and returns null otherwise or before any value
 * is set.
 */
package config

import java.util.concurrent.TimeUnit

/**
 * In-memory holder of the last config, served only while it is younger than the time to live.
 */
internal class ConfigCache private constructor(private val ttlMillis: Long) : ConfigurationStorage {

    private var cachedConfig: String? = null
    private var savedAtMillis: Long = 0

    override fun getConfig(): String? {
        val age = System.currentTimeMillis() - savedAtMillis
        return if (age < ttlMillis) cachedConfig else null
    }

    override fun setConfig(config: String) {
        cachedConfig = config
        savedAtMillis = System.currentTimeMillis()
    }

    companion object {

        @Volatile
        private var instance: ConfigCache? = null

        fun getOrCreate(ttlMillis: Long = TimeUnit.MINUTES.toMillis(15)): ConfigCache =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two racing callers from building two
                // caches. The ttl from the first successful call is kept, and later ttl arguments
                // are ignored.
                instance ?: ConfigCache(ttlMillis).also { instance = it }
            }
    }

}
