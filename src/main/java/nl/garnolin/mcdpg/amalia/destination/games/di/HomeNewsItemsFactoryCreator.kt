/*
 * Resolves a FontFamilyFactory, a ColorFactory and a HomeNewsItemDimensionsThemeData.Factory from
 * the Koin scope and hands them to a new HomeNewsItemsThemeData.Factory. The params argument is
 * unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeNewsItemsFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val fontFamilyFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory = scope.get()
    val colorFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory = scope.get()
    val homeNewsItemDimensionsFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData.Factory = scope.get()

    // Fonts come before colors here, the reverse of CtaFactoryCreator, and these positional
    // arguments must follow the constructor's order.
    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData.Factory(
      fontFamilyFactory,
      colorFactory,
      homeNewsItemDimensionsFactory
    )
  }
}
