package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData

/** Injection definition for the theme data of the `CarouselChips` components */
internal class CarouselChipsThemeDataDefinition :
    Lambda<CarouselChipsThemeData.Factory>(2), (a_2, Vi.a_2) -> CarouselChipsThemeData.Factory {

    /**
     * Resolves only the font family factory; if that binding is missing from the scope, this
     * definition cannot build its factory.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): CarouselChipsThemeData.Factory {
        return CarouselChipsThemeData.Factory(scope.b(FontFamilyFactory::class, null, null))
    }
}
