/*
 * Resolves a BundlePageScreenSizeDimensionProvider from the Koin scope and wraps it in a new
 * BundlePageThemeData.Factory. The params argument is never read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BundlePageFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    // The declared type of this local selects what Koin looks up.
    val screenSizeDimensionProvider: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData.Factory(screenSizeDimensionProvider)
  }
}
