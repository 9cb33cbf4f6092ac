/*
 * Immutable record of the host device's Android version and model.
 */
package be.garnolin.privacy.privacygatesdk.observability

data class DeviceInfo(val androidApiLevel: String, val mobileOsVersion: String, val device: String)
