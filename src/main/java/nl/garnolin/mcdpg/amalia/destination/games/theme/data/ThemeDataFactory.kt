/*
 * Turns one games-destination theme description into a single ThemeData bundle that holds the
 * ready styling for each screen area. The work is delegated to one injected sub-factory per area,
 * and each sub-factory is handed only the slices of the theme it reads, such as branding,
 * typography, the theme type, buttons or feedback. Material colors are derived first because
 * several later factories take those colors instead of raw branding. The class keeps no state
 * beyond its factories, so the result depends only on the passed theme and on what those factories
 * return.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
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

/**
 * Being a data class, equality, hashCode and copy are generated over all 22 injected factories,
 * which are its only properties.
 */
internal data class ThemeDataFactory(
    private val toolbarThemeDataFactory: ToolbarThemeData.Factory,
    private val tabsThemeDataFactory: TabsThemeData.Factory,
    private val materialThemeDataFactory: MaterialThemeData.Factory,
    private val gameItemThemeDataFactory: GameItemThemeData.Factory,
    private val homeRecentlyPlayedThemeDataFactory: HomeRecentlyPlayedThemeData.Factory,
    private val homeNewsItemsThemeDataFactory: HomeNewsItemsThemeData.Factory,
    private val homePlaylistsThemeDataFactory: HomePlaylistsThemeData.Factory,
    private val homeFeaturedThemeDataFactory: HomeFeaturedThemeData.Factory,
    private val ctaThemeDataFactory: CtaThemeData.Factory,
    private val dividerThemeDataFactory: DividerThemeData.Factory,
    private val skeletonThemeDataFactory: SkeletonThemeData.Factory,
    private val gameStateThemeDataFactory: GameStateThemeData.Factory,
    private val dialogThemeDataFactory: DialogThemeData.Factory,
    private val carouselChipsThemeDataFactory: CarouselChipsThemeData.Factory,
    private val spotlightThemeDataFactory: SpotlightThemeData.Factory,
    private val sectionThemeDataFactory: SectionThemeData.Factory,
    private val detailPageThemeDataFactory: DetailPageThemeData.Factory,
    private val bundlePageThemeDataFactory: BundlePageThemeData.Factory,
    private val homeShortBundlesThemeDataFactory: HomeShortBundlesThemeData.Factory,
    private val pushThemeDataFactory: PushThemeData.Factory,
    // Dynamic Touchpoint
    private val dynamicBundleThemeDataFactory: DynamicBundleThemeData.Factory,
    // Coach Mark
    private val coachMarkThemeDataFactory: CoachMarkThemeData.Factory,

) {

    // Builds each part in turn and then assembles them into ThemeData by named arguments, so the
    // order of the steps matters only where one result feeds another.
    fun createThemeData(theme: MCDPGGamesDestinationThemes.GamesDestinationTheme): ThemeData {
        // These colors are reused by the recently played, divider, dialog, carousel chips and
        // spotlight factories, so this call must run before all of them.
        val material = materialThemeDataFactory.create(
            themeType = theme.type,
            branding = theme.branding
            )

        // Built with the same type and branding as above; this result is the one stored as
        // ThemeData.material, while the value above is read only for its colors.
        val materialTheme = materialThemeDataFactory.create(
            themeType = theme.type,
            branding = theme.branding
        )

        // The toolbar alone also receives the feedback section, beside branding and typography.
        val toolbarData = toolbarThemeDataFactory.create(
            branding = theme.branding,
            typography = theme.typography,
            toolbar = theme.toolbar,
            feedback = theme.feedback,
        )

        val tabsData = tabsThemeDataFactory.create(
            typography = theme.typography,
            tabs = theme.tabs
        )

        val gameItemData = gameItemThemeDataFactory.create(
            typography = theme.typography,
            premiumLabels = theme.premiumLabels
        )

        // Gets the already derived material colors rather than the raw branding, so its colors
        // follow whatever the material factory produced for this theme type.
        val recentlyPlayedData = homeRecentlyPlayedThemeDataFactory.create(
            themeType = theme.type,
            materialColors = material.colors
        )

        // Takes only the cta part of the buttons section; the section factory below takes only the
        // link part, while the dialog factory receives the whole buttons section.
        val ctaData = ctaThemeDataFactory.create(
            typography = theme.typography,
            cta = theme.buttons.cta
        )

        val dividerData = dividerThemeDataFactory.create(
            colors = material.colors
        )

        // Depends on nothing but the theme type, so two themes of the same type give equal inputs
        // here.
        val skeletonData = skeletonThemeDataFactory.create(
            themeType = theme.type
        )

        val gameStateData = gameStateThemeDataFactory.create(
            themeType = theme.type,
            typography = theme.typography
        )

        val dialogData = dialogThemeDataFactory.create(
            branding = theme.branding,
            typography = theme.typography,
            buttons = theme.buttons,
            feedback = theme.feedback,
            colors = material.colors
        )

        // Combines derived material colors with typography instead of reading a dedicated chip
        // section of the theme.
        val carouselChips = carouselChipsThemeDataFactory.create(
            colors = material.colors,
            typography = theme.typography,
        )

        val spotlightData = spotlightThemeDataFactory.create(
            colors = material.colors,
            typography = theme.typography,
            spotlight = theme.spotlight,
        )

        val sectionData = sectionThemeDataFactory.create(
            typography = theme.typography,
            linkButton = theme.buttons.link,
        )

        // These factories take no arguments, so their results do not vary with the passed theme.
        val detailPageData = detailPageThemeDataFactory.create()
        val bundlePageData = bundlePageThemeDataFactory.create()

        val playlistsData = homePlaylistsThemeDataFactory.create()
        val featuredData = homeFeaturedThemeDataFactory.create()
        val shortBundlesData = homeShortBundlesThemeDataFactory.create()

        val pushData = pushThemeDataFactory.create(
            push = theme.push
        )

        val newsItemsData = homeNewsItemsThemeDataFactory.create(
            branding = theme.branding,
            typography = theme.typography
        )

        // Reads the nested dynamic touchpoint section and shares the premium labels input with the
        // game item factory.
        val dynamicBundleData = dynamicBundleThemeDataFactory.create(
            typography = theme.typography,
            premiumLabels = theme.premiumLabels,
            dynamicBundle = theme.dynamicTouchPoint.dynamicBundle
        )

        // Coach mark styling comes from its own theme section plus the shared typography.
        val coachMarkData = coachMarkThemeDataFactory.create(
            coachMark = theme.coachMark,
            typography = theme.typography
        )

        // Property and variable names differ in places: shortBundlesData is stored as
        // homeGameBundles and carouselChips keeps its name; every value built above goes in
        // exactly once, except material, which is only used for its colors.
        return ThemeData(
            material = materialTheme,
            toolbar = toolbarData,
            tabs = tabsData,
            homeRecentlyPlayed = recentlyPlayedData,
            homeGameBundles = shortBundlesData,
            homePlaylists = playlistsData,
            homeFeatured = featuredData,
            gameItem = gameItemData,
            cta = ctaData,
            divider = dividerData,
            skeleton = skeletonData,
            gameState = gameStateData,
            section = sectionData,
            spotlight = spotlightData,
            dialog = dialogData,
            carouselChips = carouselChips,
            detailPage = detailPageData,
            bundlePage = bundlePageData,
            push = pushData,
            homeNewsItems = newsItemsData,
            dynamicBundle = dynamicBundleData,
            coachMark = coachMarkData,
        )
    }
}
