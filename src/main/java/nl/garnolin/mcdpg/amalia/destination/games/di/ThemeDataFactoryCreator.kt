/*
 * Assembles the top-level ThemeDataFactory by resolving twenty-two component theme factories from
 * the Koin scope and passing each one to its constructor. Several of them are built by the
 * creators beside this one, such as BundlePageThemeData.Factory, CtaThemeData.Factory and
 * HomeNewsItemsThemeData.Factory, so each of those definitions must be reachable from this scope.
 * Those creators return Any, but this one is internal and is typed to return ThemeDataFactory. The
 * params argument is never read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory

/**
 * The function type (Scope, ParametersHolder) -> ThemeDataFactory has the same shape as Koin's
 * Scope.(ParametersHolder) -> T definition, so this object can be used directly as a definition.
 */
internal object ThemeDataFactoryCreator : (Scope, ParametersHolder) -> ThemeDataFactory {
  override fun invoke(scope: Scope, params: ParametersHolder): ThemeDataFactory {
    // Koin's reified get() chooses each lookup by the declared type of its local, so removing a
    // type annotation would leave get() nothing to infer from. The first type with no definition
    // makes Koin throw, and then no ThemeDataFactory is built.
    val bundlePageThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData.Factory = scope.get()
    val carouselChipsThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData.Factory = scope.get()
    val ctaThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData.Factory = scope.get()
    val detailPageThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData.Factory = scope.get()
    val dialogThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData.Factory = scope.get()
    val dividerThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData.Factory = scope.get()
    val gameItemThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData.Factory = scope.get()
    val gameStateThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData.Factory = scope.get()
    val homeFeaturedThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData.Factory = scope.get()
    val homeNewsItemThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData.Factory = scope.get()
    val homePlaylistsThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData.Factory = scope.get()
    val homeRecentlyPlayedItemThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData.Factory = scope.get()
    val homeShortBundlesThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData.Factory = scope.get()
    val materialThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData.Factory = scope.get()
    val pushThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData.Factory = scope.get()
    val sectionThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData.Factory = scope.get()
    val skeletonThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData.Factory = scope.get()
    val spotlightThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData.Factory = scope.get()
    val tabsThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData.Factory = scope.get()
    val toolbarThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData.Factory = scope.get()
    val dynamicBundleThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData.Factory = scope.get()
    val coachMarkThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData.Factory = scope.get()

    // The order of the lookups above does not matter. These arguments are positional, though, and
    // follow a different order that starts with toolbar and tabs. A new factory must therefore go
    // where the ThemeDataFactory constructor expects it, not next to its lookup.
    return ThemeDataFactory(
      toolbarThemeDataFactory,
      tabsThemeDataFactory,
      materialThemeDataFactory,
      gameItemThemeDataFactory,
      homeRecentlyPlayedItemThemeDataFactory,
      homeNewsItemThemeDataFactory,
      homePlaylistsThemeDataFactory,
      homeFeaturedThemeDataFactory,
      ctaThemeDataFactory,
      dividerThemeDataFactory,
      skeletonThemeDataFactory,
      gameStateThemeDataFactory,
      dialogThemeDataFactory,
      carouselChipsThemeDataFactory,
      spotlightThemeDataFactory,
      sectionThemeDataFactory,
      detailPageThemeDataFactory,
      bundlePageThemeDataFactory,
      homeShortBundlesThemeDataFactory,
      pushThemeDataFactory,
      dynamicBundleThemeDataFactory,
      coachMarkThemeDataFactory
    )
  }
}
