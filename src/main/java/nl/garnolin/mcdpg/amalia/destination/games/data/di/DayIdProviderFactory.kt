/*
 * Builds a day ID provider from the SDK settings held in the Koin scope; being a class rather than
 * an object, it must be instantiated before use.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating a [DayIdProvider].
 */
internal class DayIdProviderFactory : Function2<Scope, ParametersHolder, DayIdProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DayIdProvider {
        // Koin throws if no settings are registered in this scope.
        val amaliaSdkSettings = scope.get<AmaliaSdkSettings>()
        return DayIdProvider(amaliaSdkSettings)
    }
}
