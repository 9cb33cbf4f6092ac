/*
 * Compares dotted numeric version strings against a required version read from the fallback config
 * store.
 */
package com.pritefen.dynamicconfig

import config.ConfigFallbackStore

class VersionChecker(private val configFallbackStorage: ConfigFallbackStore = ConfigFallbackStore()) {

    fun isSupportedVersion(currentVersion: String = "8.83.0"): Boolean {
        try {
            val requiredVersion = configFallbackStorage.getRequiredVersion()
            return isRequiredNewerThan(requiredVersion, currentVersion)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Read or parse failures, such as a non-numeric component, end here as false.
        return false
    }

    // Missing components count as 0
    fun isRequiredNewerThan(requiredVersion: String, currentVersion: String): Boolean {
        val requiredComponents = requiredVersion.split('.')
        val currentComponents = currentVersion.split('.')

        // Returns at the first differing component: "8.84" against "8.83.0" gives true at 84 > 83,
        // while "1.0" against "1" pads out equal and gives false.
        for (index in 0 until requiredComponents.size.coerceAtLeast(currentComponents.size)) {
            val required = requiredComponents.getOrNull(index)?.toInt() ?: 0
            val current = currentComponents.getOrNull(index)?.toInt() ?: 0
            if (required > current) {
                return true
            } else if (required < current) {
                return false
            }
        }

        return false
    }
}
