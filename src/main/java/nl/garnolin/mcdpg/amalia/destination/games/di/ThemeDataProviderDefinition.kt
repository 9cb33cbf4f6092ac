package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider

/** Injection definition for the [ThemeDataProvider] */
internal class ThemeDataProviderDefinition :
    Lambda<ThemeDataProvider>(2), (a_2, Vi.a_2) -> ThemeDataProvider {

    /**
     * Combines the shared ThemeDataFactory with the games module binding; both must be bound in
     * the scope before this provider can be built.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): ThemeDataProvider {
        return ThemeDataProvider(
            factory = scope.b(ThemeDataFactory::class, null, null),
            module = scope.b(AmaliaDestinationGamesModule::class, null, null)
        )
    }
}
