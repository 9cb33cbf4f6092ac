package nl.garnolin.mcdpg.amalia.game.player.di

import H2.d_2
import H2.l_2
import H2.p_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Pairs the Android context with the p_2 from CrossProtocolHttpFactory, so media loads inherit its
 * redirect setting.
 */
internal object MediaSourceFactoryDefinition : (Scope, ParametersHolder) -> d_2.a_2 {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): d_2.a_2 {
        return l_2.a_2(
            scope.androidContext(),
            scope.get<p_2>()
        )
    }
}
