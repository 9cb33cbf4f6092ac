package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/** Injection definition for the theme data of the `Push` components. */
internal class PushThemeDataDefinition :
    Lambda<PushThemeData.Factory>(2), (a_2, Vi.a_2) -> PushThemeData.Factory {

    /**
     * Only colors are needed; the named argument keeps this call valid if other constructor
     * parameters with defaults are added.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): PushThemeData.Factory {
        return PushThemeData.Factory(
            colorFactory = scope.b(ColorFactory::class, null, null)
        )
    }
}
