/*
 * Koin definition that assembles a GameAdPlayerFactory from the Android context and the ads loader
 * and ExoPlayer factories held in the scope.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdPlayerFactoryDefinition : (Scope, ParametersHolder) -> GameAdPlayerFactory {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameAdPlayerFactory {
        // Each invoke builds a new instance, and the parameters are unused.
        return GameAdPlayerFactory(
            context = scope.androidContext(),
            adsLoaderFactory = scope.get(),
            exoPlayerFactory = scope.get()
        )
    }
}
