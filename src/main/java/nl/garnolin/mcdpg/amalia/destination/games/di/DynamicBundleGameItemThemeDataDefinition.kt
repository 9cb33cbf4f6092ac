/*
 * Gives the Koin container a definition for the factory behind single items in a dynamic bundle,
 * which the dynamic bundle definition resolves from the scope, so it has to be bound there for
 * that definition to work.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData

/** Injection definition for the theme data of the `DynamicBundle` `Item` components. */
internal class DynamicBundleGameItemThemeDataDefinition :
    Lambda<DynamicBundleGameItemThemeData.Factory>(2), (Scope, ParametersHolder) -> DynamicBundleGameItemThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicBundleGameItemThemeData.Factory {
        // Named arguments tie each lookup to its constructor parameter regardless of the order
        // they are listed in.
        return DynamicBundleGameItemThemeData.Factory(
            colorFactory = scope.get(ColorFactory::class, null, null),
            fontFamilyFactory = scope.get(FontFamilyFactory::class, null, null)
        )
    }
}
