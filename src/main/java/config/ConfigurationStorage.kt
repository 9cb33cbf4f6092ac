/*
 * Contract for reading and replacing the stored config text.
 */
package config

/**
 * Keeps the last dynamic config the app fetched.
 */
interface ConfigurationStorage {
    fun getConfig(): String?

    fun setConfig(config: String)
}
