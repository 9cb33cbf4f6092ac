/*
 * Gives the Koin container a definition that builds the carousel chips theme data factory from the
 * font family factory held in the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData

/** Injection definition for the theme data of the `CarouselChips` components */
internal class CarouselChipsThemeDataDefinition :
    Lambda<CarouselChipsThemeData.Factory>(2), (Scope, ParametersHolder) -> CarouselChipsThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CarouselChipsThemeData.Factory {
        // Resolves the unqualified FontFamilyFactory binding with no parameters, and resolution
        // fails if none is registered in the scope.
        return CarouselChipsThemeData.Factory(scope.get(FontFamilyFactory::class, null, null))
    }
}
