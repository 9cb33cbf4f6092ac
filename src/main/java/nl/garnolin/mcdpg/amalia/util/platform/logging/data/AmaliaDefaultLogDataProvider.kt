/*
 * Builds a map of diagnostic fields about the SDK, the device and the host app. Device and OS
 * values come from android.os.Build, and app, locale and network values come from
 * PlatformLogDataProvider. Locale and network type are read again on each getLog call, but package
 * and version values stay as they were when the provider was created.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.os.Build

class AmaliaDefaultLogDataProvider(
    private val platformLogDataProvider: PlatformLogDataProvider,
) {
    fun getLog(): Map<String, String> {
        return mapOf(
            "amalia_sdk_version" to "2025.12.0 (20251200)",
            "platform" to "android",
            "device_model" to Build.MODEL,
            "device_manufacturer" to Build.MANUFACTURER,
            "device_brand" to Build.BRAND,
            "device_product" to Build.PRODUCT,
            "device_os_version" to Build.VERSION.RELEASE,
            "device_sdk_version" to Build.VERSION.SDK_INT.toString(),
            "package_name" to platformLogDataProvider.packageName,
            "version_name" to platformLogDataProvider.versionName,
            "version_code" to platformLogDataProvider.versionCode,
            "locale" to platformLogDataProvider.getLocale(),
            "network_type" to platformLogDataProvider.getNetworkType()
        )
    }
}
