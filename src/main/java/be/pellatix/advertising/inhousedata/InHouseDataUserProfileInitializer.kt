/*
 * Builds and links the in-house data user profile objects from its configuration. init creates one
 * InHouseDataConsentManager that serves both as the ConsentManager returned to callers and as the
 * ConsentReader for the profile API and the id manager, so consent set on it is seen everywhere.
 * The profile API is registered as its listener before anything is returned, which is what clears
 * cached ids when consent is withdrawn.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

internal class InHouseDataUserProfileInitializer(
    private val profileAPIFactory: InHouseDataProfileAPI.Companion.Factory = InHouseDataProfileAPI.Companion.Factory()
) : UserProfileInitializer<UserProfileConfig.InHouseData> {

    override fun init(
        applicationContext: Context,
        config: UserProfileConfig.InHouseData,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        val environment = InHouseDataEnvironment.from(config.environment)
        val apiKey = config.apiKey
        val consentManager = InHouseDataConsentManager()

        // The rotating-id manager is built from the same config, and registering the API through
        // also happens before the consent manager leaves this method, so no consent change can
        // arrive unobserved.
        val profileAPI = profileAPIFactory.create(
            environment = environment,
            apiKey = apiKey,
            cacheManager = cacheManager,
            inHouseRotatingIdManager = InHouseRotatingIdManager(config),
            consentReader = consentManager,
            deviceInfoProvider = deviceInfoProvider
        ).also { consentManager.addListener(it) }

        // The id manager shares the same profile API instance, so its reads use the cache this API
        // fills.
        return InitializationResult(
            consentManager = consentManager,
            idManager = InHouseDataIdManager(
                inHouseDataProfileAPI = profileAPI,
                consentReader = consentManager
            )
        )
    }

}
