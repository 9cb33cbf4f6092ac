/*
 * Gives the Koin container a definition for the Material theme data factory, which depends only on
 * the color factory from the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData

/** Injection definition for the theme data of the Material component. */
internal class MaterialThemeDataDefinition :
    Lambda<MaterialThemeData.Factory>(2), (Scope, ParametersHolder) -> MaterialThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MaterialThemeData.Factory {
        // The lookup is unqualified and takes no parameters, so the scope's default ColorFactory
        // binding is the one used.
        return MaterialThemeData.Factory(colorFactory = scope.get(ColorFactory::class, null, null))
    }
}
