/*
 * Pulls a ColorFactory and a FontFamilyFactory from the Koin scope and passes them to a new
 * CtaThemeData.Factory. The params argument is unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CtaFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val colorFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory = scope.get()
    val fontFamilyFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory = scope.get()

    // These arguments are positional, so the colors must stay first.
    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData.Factory(
      colorFactory,
      fontFamilyFactory
    )
  }
}
