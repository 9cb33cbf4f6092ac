/*
 * Entry point that creates one CacheManager and one DeviceInfoProvider from the application
 * context and runs the given initializer once, inside the constructor. The resulting consent and
 * id managers are exposed as read-only properties. Factory.create uses onEvent only in its default
 * UserProfileInitializer, so a custom initializer passed in gets no events from create.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentManager as BaseConsentManager
import be.pellatix.advertising.userprofile.base.IdManager as BaseIdManager
import be.pellatix.advertising.userprofile.base.UserProfileInitializer as BaseUserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

class UserProfileSDK(
    applicationContext: Context,
    userProfileConfigs: List<UserProfileConfig>,
    userProfileInitializer: BaseUserProfileInitializer<List<UserProfileConfig>>
) {
    private val cacheManager = CacheManager(applicationContext)
    /**
     * Property initializers run in declaration order, so cacheManager already exists here and both
     * fields are set before the init block below.
     */
    private val deviceInfoProvider = DeviceInfoProvider.create(applicationContext, cacheManager)

    /**
     * Assigned once in the init block from the initializer's result.
     */
    val consentManager: BaseConsentManager
    val idManager: BaseIdManager

    init {
        // Runs synchronously in the constructor, so the SDK object is usable only after every
        // sub-initializer has finished.
        val initializationResult = userProfileInitializer.init(
            applicationContext = applicationContext,
            config = userProfileConfigs,
            cacheManager = cacheManager,
            deviceInfoProvider = deviceInfoProvider
        )
        consentManager = initializationResult.consentManager
        idManager = initializationResult.idManager
    }

    companion object Factory {
        /**
         * Each call builds a new SDK with its own CacheManager and DeviceInfoProvider.
         */
        fun create(
            applicationContext: Context,
            userProfileConfigs: List<UserProfileConfig>,
            onEvent: ((UserProfileSdkEvent) -> Unit)?,
            userProfileInitializer: BaseUserProfileInitializer<List<UserProfileConfig>> = UserProfileInitializer(onEvent = onEvent)
        ): UserProfileSDK = UserProfileSDK(
            applicationContext = applicationContext,
            userProfileConfigs = userProfileConfigs,
            userProfileInitializer = userProfileInitializer
        )
    }
}
