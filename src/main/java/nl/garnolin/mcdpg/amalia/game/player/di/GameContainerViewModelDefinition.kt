/*
 * Builds a GameContainerViewModel for Koin from a config and an event callback passed by the
 * caller. The callback is not given to the view model directly; it is forwarded into the lookup of
 * GamePlayerTracker.Factory. The debug repository is resolved by type.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object GameContainerViewModelDefinition : (Scope, ParametersHolder) -> GameContainerViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameContainerViewModel {
        val config: AmaliaGameConfig = parametersHolder.elementAt(0, AmaliaGameConfig::class)
        // Config must be parameter 0 and the callback parameter 1; only the Function1 class is
        // checked here, because its type arguments are erased.
        val eventReceivedCallback: Function1<*, *> = parametersHolder.elementAt(1, Function1::class)
        return GameContainerViewModel(
            config = config,
            // The callback is handed on as the parameter of the tracker factory definition.
            trackerFactory = scope.get(GamePlayerTracker.Factory::class, null) { parametersOf(eventReceivedCallback) },
            debugRepository = scope.get(AmaliaGameWebViewDebugRepository::class, null, null)
        )
    }
}
