/*
 * Gives the Koin container a definition for the ThemeDataProvider, joining a ThemeDataFactory with
 * the AmaliaDestinationGamesModule instance, both resolved from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider

/** Injection definition for the [ThemeDataProvider] */
internal class ThemeDataProviderDefinition :
    Lambda<ThemeDataProvider>(2), (Scope, ParametersHolder) -> ThemeDataProvider {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeDataProvider {
        // Both lookups are unqualified, so the scope must hold a default ThemeDataFactory and a
        // default module instance, or resolution fails.
        return ThemeDataProvider(
            themeDataFactory = scope.get(ThemeDataFactory::class, null, null),
            module = scope.get(AmaliaDestinationGamesModule::class, null, null)
        )
    }
}
