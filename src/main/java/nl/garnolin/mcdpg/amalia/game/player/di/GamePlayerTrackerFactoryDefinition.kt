/*
 * Builds a GamePlayerTracker.Factory for Koin from a caller-supplied tracking callback and a
 * scope-resolved AmaliaDelayedLoopableTask.Factory.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamePlayerTrackerFactoryDefinition : (Scope, ParametersHolder) -> GamePlayerTracker.Factory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamePlayerTracker.Factory =
        GamePlayerTracker.Factory(
            onTrackEvent = parametersHolder.elementAt(0, Function1::class),
            delayedLoopableTaskFactory = scope.get(AmaliaDelayedLoopableTask.Factory::class, null, null)
        )
}
