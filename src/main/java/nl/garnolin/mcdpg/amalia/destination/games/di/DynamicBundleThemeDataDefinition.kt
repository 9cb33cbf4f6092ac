/*
 * Gives the Koin container a definition for the dynamic bundle theme data factory, which composes
 * the per-item factory with the shared font and color factories.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData

/** Injection definition for the theme data of the `DynamicBundle` components. */
internal class DynamicBundleThemeDataDefinition :
    Lambda<DynamicBundleThemeData.Factory>(2), (Scope, ParametersHolder) -> DynamicBundleThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicBundleThemeData.Factory {
        // The item factory is resolved from the scope rather than built here, so a binding for
        // DynamicBundleGameItemThemeData.Factory, such as the one
        // DynamicBundleGameItemThemeDataDefinition produces, must be registered or this call
        // fails.
        return DynamicBundleThemeData.Factory(
            gameItemThemeDataFactory = scope.get(DynamicBundleGameItemThemeData.Factory::class, null, null),
            fontFamilyFactory = scope.get(FontFamilyFactory::class, null, null),
            colorFactory = scope.get(ColorFactory::class, null, null)
        )
    }
}
