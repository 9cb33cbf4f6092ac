/*
 * Registers the games destination's theme types as Koin factory definitions on a module handed in
 * by the caller. The object is a (Module) -> Unit, so it is applied by invoking it on a module
 * rather than declared as a module itself. Each definition is a factory, so every lookup builds a
 * new instance. Constructor parameters are resolved from the Koin graph at that moment, not at
 * registration. Font and color factories, one nested Factory per component theme data class, a
 * ThemeDataFactory built through ThemeDataFactoryCreator, and a ThemeDataProvider together make up
 * the 31 definitions added per call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

// Registers all theme factories of the games destination as Koin factory definitions.
internal object ThemeModuleLambda : (Module) -> Unit {
    /**
     * Mutates the given module in place; invoking it twice on the same module registers every
     * definition a second time under the same types.
     */
    override operator fun invoke(module: Module) {
        // factoryOf with a constructor reference makes Koin call that constructor and fill each
        // parameter with a lookup of its type, so a missing dependency fails when the factory is
        // resolved, not here.
        module.factoryOf(::FontFamilyFactory)
        module.factoryOf(::ColorFactory)
        // Each component contributes its nested Factory class, and the definition is keyed by that
        // Factory type, so the component data classes themselves are not registered.
        module.factoryOf(ToolbarThemeData::Factory)
        module.factoryOf(TabsThemeData::Factory)
        module.factoryOf(MaterialThemeData::Factory)
        module.factoryOf(GameItemThemeData::Factory)
        // Dimensions factories are listed before or after their matching list factories without
        // any rule; registration order does not matter because definitions are only resolved when
        // requested.
        module.factoryOf(HomeRecentlyPlayedDimensionsThemeData::Factory)
        module.factoryOf(HomeRecentlyPlayedThemeData::Factory)
        module.factoryOf(HomeShortBundlesDimensionsThemeData::Factory)
        module.factoryOf(HomeShortBundlesThemeData::Factory)
        module.factoryOf(HomeFeaturedDimensionsThemeData::Factory)
        module.factoryOf(HomeNewsItemsThemeData::Factory)
        module.factoryOf(HomeNewsItemDimensionsThemeData::Factory)
        // HomeFeaturedThemeData appears after the news item entries although its dimensions entry
        // sits earlier; this split is harmless for the same lazy-resolution reason.
        module.factoryOf(HomeFeaturedThemeData::Factory)
        module.factoryOf(HomePlaylistsThemeData::Factory)
        module.factoryOf(DetailPageThemeData::Factory)
        module.factoryOf(BundlePageThemeData::Factory)
        module.factoryOf(CtaThemeData::Factory)
        module.factoryOf(DividerThemeData::Factory)
        module.factoryOf(SkeletonThemeData::Factory)
        module.factoryOf(GameStateThemeData::Factory)
        module.factoryOf(DialogThemeData::Factory)
        module.factoryOf(CarouselChipsThemeData::Factory)
        module.factoryOf(SpotlightThemeData::Factory)
        module.factoryOf(SectionThemeData::Factory)
        module.factoryOf(PushThemeData::Factory)
        module.factoryOf(DynamicBundleThemeData::Factory)
        module.factoryOf(DynamicBundleGameItemThemeData::Factory)
        module.factoryOf(CoachMarkThemeData::Factory)
        // ThemeDataFactory is built by ThemeDataFactoryCreator, which resolves the per-component
        // factories registered above from the resolving Koin Scope (`this`).
        module.factory<ThemeDataFactory> { ThemeDataFactoryCreator(this, it) }
        // ThemeDataProvider is built through its constructor like the others, so any of its
        // parameters, such as the ThemeDataFactory defined just above, must be resolvable from the
        // same graph when it is requested.
        module.factoryOf(::ThemeDataProvider)
    }
}
