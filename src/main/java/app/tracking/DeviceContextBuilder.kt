/*
 * Assembles a DeviceContext from the device info, the app and SDK version readers, and the init
 * config type.
 */
package app.tracking

import android.content.Context
import app.device.AppVersionReader
import app.device.SdkVersionProvider
import app.device.DeviceInfo
import be.pellatix.tracking.config.InitConfigType

class DeviceContextBuilder(
    private val deviceInfo: DeviceInfo,
) {
    fun create(
        context: Context,
        initConfigType: InitConfigType,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionReader = AppVersionReader,
    ): DeviceContext {
        return DeviceContext(
            configType = initConfigType.name.lowercase(),
            currentAppVersion = appVersionProvider.getVersionName(context),
            currentSdkVersion = sdkVersionProvider.version(),
            deviceType = deviceInfo.deviceType(context),
            systemVersion = deviceInfo.osVersion(),
            osType = deviceInfo.os(),
        )
    }
}
