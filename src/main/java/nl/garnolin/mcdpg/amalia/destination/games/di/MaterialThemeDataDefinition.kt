package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData

/** Injection definition for the theme data of the Material component. */
internal class MaterialThemeDataDefinition :
    Lambda<MaterialThemeData.Factory>(2), (a_2, Vi.a_2) -> MaterialThemeData.Factory {

    /**
     * Only a color factory is resolved; the parameters argument is ignored, as in the other
     * definitions.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): MaterialThemeData.Factory {
        return MaterialThemeData.Factory(colorFactory = scope.b(ColorFactory::class, null, null))
    }
}
