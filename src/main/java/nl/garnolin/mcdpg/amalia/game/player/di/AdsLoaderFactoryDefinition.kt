/*
 * Koin definition that builds a GameAdsLoaderFactory from the Android context, two settings
 * objects resolved by type, and the IMA SDK factory.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdsLoaderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsLoaderFactoryDefinition : (Scope, ParametersHolder) -> GameAdsLoaderFactory {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameAdsLoaderFactory {
        // ImaSdkFactory.getInstance() is asserted non-null with !!, so a null result throws
        // NullPointerException during resolution.
        return GameAdsLoaderFactory(
            context = scope.androidContext(),
            adSettingsProvider = scope.get(),
            sdkSettings = scope.get(),
            sdkFactory = ImaSdkFactory.getInstance()!!
        )
    }
}
