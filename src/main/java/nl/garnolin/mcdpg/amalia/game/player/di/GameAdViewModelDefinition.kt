/*
 * Builds a GameAdViewModel for Koin from one caller-supplied value and four scope lookups: the
 * config comes from the parameters, and the rest are resolved by type with no qualifier.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.data.mapper.GameAdMapper
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.data.usecase.GetGameAdUseCase
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GameAdViewModelDefinition : (Scope, ParametersHolder) -> GameAdViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameAdViewModel = GameAdViewModel(
        config = parametersHolder.elementAt(0, AmaliaGameConfig::class),
        crashlytics = scope.get(AmaliaCrashlytics::class, null, null),
        gameAdMapper = scope.get(GameAdMapper::class, null, null),
        getGameAdUseCase = scope.get(GetGameAdUseCase::class, null, null),
        playerFactory = scope.get(GameAdPlayerFactory::class, null, null)
    )
}
