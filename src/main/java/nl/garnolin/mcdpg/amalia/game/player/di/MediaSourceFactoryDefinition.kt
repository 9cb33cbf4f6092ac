package nl.garnolin.mcdpg.amalia.game.player.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Pairs the Android context with the HttpDataSource.Factory from CrossProtocolHttpFactory, so media loads inherit its
 * redirect setting.
 */
internal object MediaSourceFactoryDefinition : (Scope, ParametersHolder) -> DataSource.Factory {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DataSource.Factory {
        return DefaultDataSource.Factory(
            scope.androidContext(),
            scope.get<HttpDataSource.Factory>()
        )
    }
}
