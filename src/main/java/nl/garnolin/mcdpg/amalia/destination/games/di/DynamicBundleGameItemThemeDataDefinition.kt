package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData

/** Injection definition for the theme data of the `DynamicBundle` `Item` components. */
internal class DynamicBundleGameItemThemeDataDefinition :
    Lambda<DynamicBundleGameItemThemeData.Factory>(2), (a_2, Vi.a_2) -> DynamicBundleGameItemThemeData.Factory {

    /**
     * Resolves the same ColorFactory and FontFamilyFactory bindings the bundle factory uses, since
     * both lookups carry no qualifier.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): DynamicBundleGameItemThemeData.Factory {
        return DynamicBundleGameItemThemeData.Factory(
            colorFactory = scope.b(ColorFactory::class, null, null),
            fontFamilyFactory = scope.b(FontFamilyFactory::class, null, null)
        )
    }
}
