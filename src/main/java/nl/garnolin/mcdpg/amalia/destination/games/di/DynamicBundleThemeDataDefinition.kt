package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData

/** Injection definition for the theme data of the `DynamicBundle` components. */
internal class DynamicBundleThemeDataDefinition :
    Lambda<DynamicBundleThemeData.Factory>(2), (a_2, Vi.a_2) -> DynamicBundleThemeData.Factory {

    /**
     * The item factory is itself resolved from the scope, so its definition must also be bound for
     * this one to build; named arguments pin each dependency.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): DynamicBundleThemeData.Factory {
        return DynamicBundleThemeData.Factory(
            itemThemeDataFactory = scope.b(DynamicBundleGameItemThemeData.Factory::class, null, null),
            fontFamilyFactory = scope.b(FontFamilyFactory::class, null, null),
            colorFactory = scope.b(ColorFactory::class, null, null)
        )
    }
}
