/*
 * Builds an InitConfigRequest from the SDK version, the app version, and OS and device details
 * read from DeviceInfo. Both version providers default to their singleton objects, and a caller
 * may pass its own.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.builder.util.AppVersionProvider
import be.pellatix.advertising.userprofile.builder.util.SdkVersionProvider

internal object InitConfigRequestBuilder {

    fun build(
        context: Context,
        deviceInfo: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider
    ): InitConfigRequest {
        // Context feeds both the app version lookup and the device type; the SDK version needs
        // none.
        return InitConfigRequest(
            sdkVersion = sdkVersionProvider.version(),
            appVersion = appVersionProvider.version(context),
            osVersion = deviceInfo.getSystemVersion(),
            os = deviceInfo.os,
            deviceType = deviceInfo.type(context)
        )
    }
}
