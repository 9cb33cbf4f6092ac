/*
 * Collects the SDK version, app version, OS details and device type into an InitConfigRequest for
 * the config call.
 */
package be.pellatix.tracking.config

import android.content.Context
import app.device.AppVersionReader
import app.device.SdkVersionProvider
import app.device.DeviceInfo

internal object InitConfigRequestBuilder {
    /**
     * The version providers have object defaults and can be replaced by callers. The context is
     * needed for the app version and the device type.
     */
    fun build(
        context: Context,
        deviceInfo: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionReader = AppVersionReader
    ) = InitConfigRequest(
        sdkVersion = sdkVersionProvider.version(),
        appVersion = appVersionProvider.getVersionName(context),
        osVersion = deviceInfo.osVersion(),
        os = deviceInfo.os(),
        deviceType = deviceInfo.deviceType(context)
    )
}
