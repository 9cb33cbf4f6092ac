package config2

import ads.config.AppVersion
import ads.device.DeviceInfo
import android.content.Context
import app.device.SdkVersionProvider

/**
 * A Condition resolves a condition field to the value it has for the current app and device.
 */
sealed class Condition2 {
    /**
     * Holds the value of the condition
     */
    abstract val value: Any?

    /**
     * Targeting holds the client targeting value stored under the key that follows "targeting:"
     * in the field. Possible pattern: "targeting:<key>"
     */
    data class Targeting(val field: String, val targeting: Map<String, Any?>): Condition2() {
        // Everything after the first "targeting:" is the key, so "targeting:section" looks up
        // "section". A missing key gives null, and a non-string value throws ClassCastException.
        override val value: String? = targeting[field.substringAfter("targeting:")] as String?
    }

    /**
     * DeviceType holds the device type of the current device. Possible pattern "deviceType"
     */
    data class DeviceType(val field: String, val device: DeviceInfo, val context: Context): Condition2() {
        /**
         * Read once at construction, so the value is fixed for the lifetime of this object.
         */
        override val value: String = device.getDeviceType(context)
    }

    /**
     * DeviceOs holds the OS of the current device. Possible pattern: "os"
     */
    data class DeviceOs(val field: String, val device: DeviceInfo): Condition2() {
        override val value: String = device.platform
    }

    /**
     * DeviceOsVersion holds the OS version of the current device. Possible pattern: "osVersion"
     */
    data class DeviceOsVersion(val field: String, val device: DeviceInfo): Condition2() {
        override val value: String = device.osVersion
    }

    /**
     * SdkInfo holds the SDK version. Possible pattern: "sdkVersion"
     */
    data class SdkInfo(val sdkVersionProvider: SdkVersionProvider): Condition2() {
        override val value: String = sdkVersionProvider.version()
    }

    /**
     * AppInfo holds the application version. Possible pattern: "appVersion"
     */
    data class AppInfo(val appVersionProvider: AppVersion, val context: Context): Condition2() {
        override val value: String = appVersionProvider.getVersionName(context)
    }

    /**
     * Date holds the field itself as its value. Possible pattern: "date"
     */
    data class Date(val field: String): Condition2() {
        /**
         * No date is looked up here; the value is the literal "date".
         */
        override val value: String = field
    }

    /**
     * Providers and device default to shared instances and can be replaced, for example in tests.
     */
    companion object {
        fun create(
                context: Context,
                conditionField: String,
                clientTargeting: Map<String, Any?>,
                sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
                appVersionProvider: AppVersion = AppVersion,
                device: DeviceInfo = DeviceInfo()
        ): Condition2? = when {
            // Checked first and with contains, so any field holding "targeting:" anywhere becomes
            // Targeting, even if it also matches a name below. All other names must match exactly
            // and are case sensitive.
            conditionField.contains("targeting:") -> Targeting(conditionField, clientTargeting)
            conditionField == "deviceType" -> DeviceType(conditionField, device, context)
            conditionField == "os" -> DeviceOs(conditionField, device)
            conditionField == "osVersion" -> DeviceOsVersion(conditionField, device)
            conditionField == "sdkVersion" -> SdkInfo(sdkVersionProvider)
            conditionField == "appVersion" -> AppInfo(appVersionProvider, context)
            // Unknown fields, the empty string included, give null rather than throwing, so
            // callers must handle a missing condition.
            conditionField == "date" -> Date(conditionField)
            else -> null
        }
    }
}
