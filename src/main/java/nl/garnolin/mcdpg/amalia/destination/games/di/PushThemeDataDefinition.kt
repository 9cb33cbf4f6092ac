/*
 * Gives the Koin container a definition for the push theme data factory, built from the color
 * factory held in the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/** Injection definition for the theme data of the `Push` components. */
internal class PushThemeDataDefinition :
    Lambda<PushThemeData.Factory>(2), (Scope, ParametersHolder) -> PushThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PushThemeData.Factory {
        // Each invocation constructs a new factory, and whether the container reuses it depends on
        // how the definition is registered.
        return PushThemeData.Factory(
            colorFactory = scope.get(ColorFactory::class, null, null)
        )
    }
}
