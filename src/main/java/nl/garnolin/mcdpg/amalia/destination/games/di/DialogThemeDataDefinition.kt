/*
 * Gives the Koin container a definition for the dialog theme data factory, fed by the color and
 * font family factories resolved from the same scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData

/** Injection definition for the theme data of the `Dialog` components */
internal class DialogThemeDataDefinition :
    Lambda<DialogThemeData.Factory>(2), (Scope, ParametersHolder) -> DialogThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DialogThemeData.Factory {
        // The positional arguments put the color factory first, which is the reverse of the coach
        // mark and tabs definitions and follows this constructor's own order.
        return DialogThemeData.Factory(
            scope.get(ColorFactory::class, null, null),
            scope.get(FontFamilyFactory::class, null, null)
        )
    }
}
