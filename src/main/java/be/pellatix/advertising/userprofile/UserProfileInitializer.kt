/*
 * Builds the combined consent and id managers from a list of configs. Each config goes through the
 * in-house initializer, and the results' consent managers are handed to the shared ConsentManager.
 * Their id managers are wrapped in one IdManager that reads consent from that same ConsentManager
 * and forwards events to onEvent. The same cacheManager and deviceInfoProvider go to every
 * sub-initializer and to IdManager.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.inhousedata.InHouseDataUserProfileInitializer
import be.pellatix.advertising.userprofile.base.UserProfileInitializer as BaseUserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

class UserProfileInitializer(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val consentManager: ConsentManager = ConsentManager(),
    private val inHouseDataUserProfileInitializer: BaseUserProfileInitializer<UserProfileConfig.InHouseData> = InHouseDataUserProfileInitializer(),
) : BaseUserProfileInitializer<List<UserProfileConfig>> {
    override fun init(
        applicationContext: Context,
        config: List<UserProfileConfig>,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        // Every config is cast to InHouseData, so any other subtype throws ClassCastException;
        // results keep config order, which sets the override order in IdManager. An empty list
        // yields no wrapped managers.
        val initializationResults = config.map {
            inHouseDataUserProfileInitializer.init(
                applicationContext,
                it as UserProfileConfig.InHouseData,
                cacheManager,
                deviceInfoProvider
            )
        }

        // Replaces the sub consent managers on each init call; the same ConsentManager instance is
        // returned and given to IdManager as its consent source.
        consentManager.setConsentManagers(initializationResults.map { it.consentManager })

        val idManager = IdManager(
            onEvent = onEvent,
            idManagers = initializationResults.map { it.idManager },
            consentReader = consentManager,
            cacheManager = cacheManager,
            deviceInfoProvider = deviceInfoProvider
        )
        // Both returned managers share this ConsentManager, so consent read by IdManager follows
        // it.
        return InitializationResult(consentManager, idManager)
    }
}
