/*
 * Builds a JsPgsdkEventsListener for Koin from a caller-supplied callback for received game
 * events, the ReceivableGameEventMapper, and two dispatchers.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsPgsdkEventsListenerDefinition : (Scope, ParametersHolder) -> JsPgsdkEventsListener {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JsPgsdkEventsListener =
        JsPgsdkEventsListener(
            onReceiveGameEvent = parametersHolder.elementAt(0, Function1::class),
            receivableGameEventMapper = scope.get(ReceivableGameEventMapper::class, null, null),
            mainDispatcher = scope.get(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null),
            ioDispatcher = scope.get(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.ioDispatcher, null)
        )
}
