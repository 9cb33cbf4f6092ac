/*
 * Builds the ads SDK's dependencies: an image loader, then an initializer that installs it as
 * Coil's loader, then the targeting source and the ad config source. The last two combine these
 * with the privacy gate and the user profile.
 */
package app.di2

import advertising.config.ApiEnvironment
import android.app.Application
import android.content.Context
import app.ads.banner2.AdConfigController
import app.ads.banner2.AdConfigSource
import app.ads.banner2.ClientTargetingParameterProvider
import app.ads.builder.CompositeAdConfigBuilder
import app.ads.banner2.ClientTargetingSource
import app.privacy.PrivacyGateManager
import app.region.RegionRepository
import app.theme.DarkModeManager
import app.tracking2.PopularParamsProvider
import app.userprofile.UserProfileManager
import be.pellatix.advertising.banner.config.AdInitializer
import be.pellatix.advertising.banner.config.Platform
import coil.Coil
import coil.ImageLoader
import com.pritefen.extension.isProduction
import session.getPageViewId

/** Bindings of the ads SDK: its start with the app's profile and consent, the images its ads draw with, the app's targeting. */
internal object AdvertisingModule {
    /**
     * Each call builds a new loader.
     */
    fun provideAdImageLoader(context: Context): ImageLoader = ImageLoader(context)

    /** The ads' images load through [imageLoader]; the SDK fetches its init config and reads the privacy gate's consent. */
    fun provideAdInitializer(app: Application, imageLoader: ImageLoader): AdInitializer {
        // Sets the process-wide Coil loader as a side effect. Calling this again replaces the
        // loader that every other Coil user gets.
        Coil.setImageLoader(imageLoader)
        return AdInitializer(
            app,
            Platform("pzc"),
            if ("production".isProduction()) ApiEnvironment.PRODUCTION else ApiEnvironment.ACCEPTANCE,
            emptyList(),
            PrivacyGateManager,
        )
    }

    /**
     * Dark mode and the page view id are passed as lambdas, so each use reads their current values
     * rather than the values at creation.
     */
    fun provideClientTargetingSource(regionRepository: RegionRepository): ClientTargetingSource =
        ClientTargetingParameterProvider(
            { DarkModeManager.isDarkModeActive() },
            { PopularParamsProvider.getPageViewId() },
            regionRepository,
            PrivacyGateManager,
        )

    /** The screens' ad slots: their config from the slot's static config, consent from the privacy gate, user ids from the user's profile. */
    fun provideAdConfigSource(adInitializer: AdInitializer, clientTargetingSource: ClientTargetingSource): AdConfigSource =
        AdConfigController(adInitializer, PrivacyGateManager, CompositeAdConfigBuilder(), UserProfileManager, clientTargetingSource)
}
