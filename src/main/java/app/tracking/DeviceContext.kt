/*
 * Holds device and app descriptors for tracking.
 */
package app.tracking

data class DeviceContext(
    val configType: String,
    val currentAppVersion: String,
    val currentSdkVersion: String,
    val deviceType: String,
    val systemVersion: String,
    val osType: String,
) {
    /**
     * Keys differ from property names; for example, systemVersion is sent as "osVersion" and
     * currentSdkVersion as "sdkVersion".
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "sdkVersion" to currentSdkVersion,
            "os" to osType,
            "deviceType" to deviceType,
            "appVersion" to currentAppVersion,
            "osVersion" to systemVersion,
            "configType" to configType,
        )
    }
}
