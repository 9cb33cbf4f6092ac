/*
 * Collects the device's advertising, device and app set IDs into one map keyed by
 * UserProfileIdType names, and caches the advertising ID along the way. Instances come from the
 * companion create factory, which supplies a default DeviceInfo.
 */
package be.pellatix.advertising.userprofile.base.provider

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

class DeviceInfoProvider internal constructor(
    private val context: Context,
    private val cacheManager: CacheManager,
    private val deviceInfo: DeviceInfo,
) {

    suspend fun provideAllUserProfileIds(): Map<String, String> {
        val advertisingId = deviceInfo.advertisingId(context)
        // The advertising ID is cached before the other lookups run, so the cache already holds it
        // if a later lookup throws.
        cacheManager.store(UserProfileIdType.ADVERTISING_ID.toString(), advertisingId)

        return mapOf(
            UserProfileIdType.ADVERTISING_ID.toString() to advertisingId,
            UserProfileIdType.DEVICE_ID.toString() to deviceInfo.deviceId(context),
            UserProfileIdType.APP_SET_ID.toString() to deviceInfo.appSetId(context)
        )
    }

    companion object {
        internal fun create(
            context: Context,
            cacheManager: CacheManager,
            deviceInfo: DeviceInfo = DeviceInfo()
        ): DeviceInfoProvider {
            return DeviceInfoProvider(
                context = context,
                cacheManager = cacheManager,
                deviceInfo = deviceInfo
            )
        }
    }
}
