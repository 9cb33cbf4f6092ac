package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData

/** Injection definition for the theme data of the `Dialog` components */
internal class DialogThemeDataDefinition :
    Lambda<DialogThemeData.Factory>(2), (a_2, Vi.a_2) -> DialogThemeData.Factory {

    /**
     * Arguments are positional, colors first and fonts second; keep this order in step with the
     * Factory constructor.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): DialogThemeData.Factory {
        return DialogThemeData.Factory(
            scope.b(ColorFactory::class, null, null),
            scope.b(FontFamilyFactory::class, null, null)
        )
    }
}
