/*
 * Holds the app-wide config as a map parsed from JSON. loadConfig takes the string from a
 * ConfigLoader and hands it to initDynamicConfig. Lookups walk that map along a path of keys, and
 * until a parse succeeds they return null.
 */
package com.pritefen.dynamicconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DynamicConfigUtils : ConfigResolver {

    private var configMap: Map<String, Any?>? = null
    private var configSource: ConfigLoader? = null
    private val configMutex = Mutex()

    override fun resolve(keys: Array<String>, default: String): String {
        // Only String leaves are returned; Gson parses JSON numbers and booleans into other types,
        // so those also give the default.
        return getNestedValue(*keys) as? String ?: default
    }

    // Walks nested maps along all keys but the last, then reads the last key
    fun getNestedValue(vararg keys: String): Any? {
        // For keys "a","b" over {"a":{"b":"x"}} this yields "x"; a missing key or a non-map step
        // gives null, and no keys at all makes last() throw.
        var result = configMap?.let { configMap ->
            var value: Any? = configMap
            for (index in 0 until keys.size - 1) {
                value = (value as? Map<String, Any?>)?.get(keys[index])
            }
            (value as? Map<String, Any?>)?.get(keys.last())
        }
        return result
    }

    suspend fun loadConfig(loader: ConfigLoader) {
        // The lock stops concurrent loads from interleaving; a failure from the loader is printed
        // and keeps the previous map.
        configMutex.withLock {
            try {
                configSource = loader
                initDynamicConfig(loader.load())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initDynamicConfig(json: String) {
        try {
            val gson = Gson()
            val mapType = object : TypeToken<HashMap<String, Any>>() {}.type
            configMap = gson.fromJson(json, mapType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
