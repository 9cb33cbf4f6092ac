/*
 * Generic contract that initializes from the application Context, a caller-chosen Config type, a
 * CacheManager and a DeviceInfoProvider, returning an InitializationResult.
 */
package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

interface UserProfileInitializer<Config> {
  fun init(
      applicationContext: Context,
      config: Config,
      cacheManager: CacheManager,
      deviceInfoProvider: DeviceInfoProvider
  ): InitializationResult
}
