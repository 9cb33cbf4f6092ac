package nl.garnolin.mcdpg.amalia.game.player.di

import H2.m_2
import H2.p_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the p_2 used by MediaSourceFactoryDefinition, which resolves it unqualified.
 */
internal object CrossProtocolHttpFactory : (Scope, ParametersHolder) -> p_2 {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): p_2 {
        return m_2
            .b_2()
            .c(/* allowCrossProtocolRedirects = */ true)
    }
}
