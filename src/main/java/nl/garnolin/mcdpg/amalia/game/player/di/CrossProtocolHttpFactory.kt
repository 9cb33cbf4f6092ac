/*
 * Supplies an HTTP data source factory whose sources follow redirects that switch between http and
 * https, which Media3's DefaultHttpDataSource refuses by default.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the HttpDataSource.Factory used by MediaSourceFactoryDefinition, which resolves it unqualified.
 */
internal object CrossProtocolHttpFactory : (Scope, ParametersHolder) -> HttpDataSource.Factory {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpDataSource.Factory {
        // A new factory is built on every invoke, and the parameters are ignored.
        return DefaultHttpDataSource
            .Factory()
            .setAllowCrossProtocolRedirects(/* allowCrossProtocolRedirects = */ true)
    }
}
