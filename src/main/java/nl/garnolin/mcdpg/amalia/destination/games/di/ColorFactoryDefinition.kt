/*
 * Gives the Koin container a definition that builds a ColorFactory around the Android Context
 * registered in the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/** Injection definition for the color factory. */
internal class ColorFactoryDefinition : Lambda<ColorFactory>(2), (Scope, ParametersHolder) -> ColorFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ColorFactory {
        // The Context must already be bound in the scope, or this lookup fails.
        val context: Context = scope.get(Context::class, null, null)
        return ColorFactory(context)
    }
}
