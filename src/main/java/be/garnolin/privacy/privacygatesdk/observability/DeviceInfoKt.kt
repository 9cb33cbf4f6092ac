/*
 * Builds one DeviceInfo for the running device when this file's class first loads.
 */
@file:JvmName("DeviceInfoKt")

package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

val deviceInfo: DeviceInfo =
    DeviceInfo(
        Build.VERSION.SDK_INT.toString(),
        "${Build.VERSION.RELEASE}.${Build.VERSION.SECURITY_PATCH}",
        "${Build.MANUFACTURER} ${Build.MODEL}"
    )
