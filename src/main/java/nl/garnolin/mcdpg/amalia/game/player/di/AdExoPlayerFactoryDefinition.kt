/*
 * Koin definition that builds a GameAdExoPlayerFactory from dependencies in the scope and ignores
 * the call parameters.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.core.GameAdExoPlayerFactory
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdExoPlayerFactoryDefinition : (Scope, ParametersHolder) -> GameAdExoPlayerFactory {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameAdExoPlayerFactory {
        // The looper comes from the main-looper qualifier, while the data source factory is
        // resolved by type alone.
        return GameAdExoPlayerFactory(
            dataSourceFactory = scope.get(),
            looper = scope.get(qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper)
        )
    }
}
