/*
 * Supplies composable previews with the games-destination Theme, built from fixed preview light
 * and dark themes instead of real device data. PreviewTheme keeps one string provider per locale
 * and builds fresh ThemeData through createPreviewThemeData. That function creates shared colour
 * and font factories and a fixed phone-sized screen description. It feeds these into each
 * component factory, hands those to ThemeDataFactory, and finally picks the dark or light preview
 * theme to turn into ThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.PreviewGamesDestinationThemesProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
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
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * Only the string factory and provider are memoised here; the theme data is rebuilt on every
 * recomposition, so a changed context or isDarkTheme is picked up on the next pass.
 */
@Composable
internal fun PreviewTheme(
    context: Context,
    isDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    // Remembered with no keys, so the same factory instance survives recompositions for as long as
    // this composable stays in the composition.
    val stringFactory = remember {
        AmaliaStringProviderFactory()
    }
    // Keyed on locale, so a new provider is created only when the locale changes; recomposing with
    // the same locale reuses the previous provider.
    val stringProvider = remember(locale) {
        stringFactory.createFromLocale(locale)
    }
    // createPreviewThemeData is called inline, not inside remember, so the whole factory graph
    // below is constructed again each time this recomposes.
    Theme(
        themeData = createPreviewThemeData(context, isDarkTheme),
        stringProvider = stringProvider,
        destinationSpacing = destinationSpacing,
        content = content
    )
}

/**
 * Every dependency is created by hand in this order so that each factory's inputs exist before it
 * is passed on; ThemeDataFactory comes last because it takes all of them.
 */
private fun createPreviewThemeData(
    context: Context,
    isDarkTheme: Boolean
): ThemeData {
    // Holds both the light and dark preview themes; which one is used is decided only at the end,
    // from isDarkTheme.
    val previewGamesDestinationThemes = PreviewGamesDestinationThemesProvider.themes

    // Theme components
    val colorFactory = ColorFactory(context)
    // The colour and font factories are single instances shared by most of the component factories
    // below.
    val fontFamilyFactory = FontFamilyFactory()
    // Fixed screen description: a small, portrait, non-tablet screen with full-width content,
    // full-size dialogs and zero dialog corner size, so previews lay out the same way whatever
    // device renders them.
    val screenSizeDimensionProvider = object : ScreenSizeDimensionProvider {
        override val dialogCornerSize: Int get() = 0
        override val contentWidthFraction: Float get() = 1f
        override val dialogSizeFraction: Float get() = 1f
        override val isTablet: Boolean get() = false
        override val currentScreenSize: ScreenSizeCategory get() = ScreenSizeCategory.Small
        override val orientation: Orientation get() = Orientation.Portrait
    }
    // Home page dimensions are derived from the fixed screen description and shared by the
    // recently played, playlists, featured, short bundles and news item factories.
    val homePageScreenSizeDimensionProvider = HomePageScreenSizeDimensionProvider(screenSizeDimensionProvider)
    val toolbarThemeDataFactory = ToolbarThemeData.Factory(fontFamilyFactory, colorFactory)
    val tabsThemeDataFactory = TabsThemeData.Factory(fontFamilyFactory, colorFactory)
    val materialThemeDataFactory = MaterialThemeData.Factory(colorFactory)
    val gameItemThemeDataFactory = GameItemThemeData.Factory(colorFactory, fontFamilyFactory)
    val ctaThemeDataFactory = CtaThemeData.Factory(colorFactory, fontFamilyFactory)
    // The dimensions factory must exist first because the recently played factory below wraps it.
    val homeRecentlyPlayedDimensionsThemeDataFactory = HomeRecentlyPlayedDimensionsThemeData.Factory(
        homePageScreenSizeDimensionProvider = homePageScreenSizeDimensionProvider
    )
    val homeRecentlyPlayedThemeDataFactory =
        HomeRecentlyPlayedThemeData.Factory(homeRecentlyPlayedDimensionsThemeDataFactory)
    val dividerThemeDataFactory = DividerThemeData.Factory()
    val skeletonThemeDataFactory = SkeletonThemeData.Factory()
    val gameStateThemeDataFactory = GameStateThemeData.Factory(fontFamilyFactory)
    val carouselChipsThemeDataFactory = CarouselChipsThemeData.Factory(fontFamilyFactory)
    // Spotlight is the only component factory here that receives the generic screen description
    // directly rather than a page-specific provider.
    val spotLightThemeDataFactory = SpotlightThemeData.Factory(
        colorFactory = colorFactory,
        fontFamilyFactory = fontFamilyFactory,
        screenSizeDimensionProvider = screenSizeDimensionProvider
    )
    val sectionThemeDataFactory = SectionThemeData.Factory(colorFactory, fontFamilyFactory)
    val dialogThemeDataFactory = DialogThemeData.Factory(colorFactory, fontFamilyFactory)
    // Playlists are built straight from the home page provider, with no separate dimensions
    // factory in between as the other home lists have.
    val homePlaylistDimensionsThemeDataFactory = HomePlaylistsThemeData.Factory(homePageScreenSizeDimensionProvider)
    val homeFeaturedDimensionsThemeDataFactory = HomeFeaturedDimensionsThemeData.Factory(homePageScreenSizeDimensionProvider)
    val homeFeaturedThemeDataFactory = HomeFeaturedThemeData.Factory(homeFeaturedDimensionsThemeDataFactory)
    // The detail page and bundle page providers each wrap the same fixed screen description, so
    // both pages also lay out as a small portrait phone.
    val detailsPageScreenSizeDimensionProvider = DetailPageScreenSizeDimensionProvider(
        screenSizeDimensionProvider = screenSizeDimensionProvider
    )
    val detailsPageThemeDataFactory = DetailPageThemeData.Factory(detailsPageScreenSizeDimensionProvider)
    val shortBundlesDimensionsThemeDataFactory = HomeShortBundlesDimensionsThemeData.Factory(
        homePageScreenSizeDimensionProvider = homePageScreenSizeDimensionProvider
    )
    val homeShortBundlesThemeDataFactory = HomeShortBundlesThemeData.Factory(shortBundlesDimensionsThemeDataFactory)
    val bundlePageScreenSizeDimensionProvider = BundlePageScreenSizeDimensionProvider(
        screenSizeDimensionProvider = screenSizeDimensionProvider
    )
    val bundlePageThemeDataFactory = BundlePageThemeData.Factory(
        bundlePageDimensionProvider = bundlePageScreenSizeDimensionProvider
    )
    val pushThemeFactory = PushThemeData.Factory(colorFactory)
    val homeNewsItemsDimensionsThemeData = HomeNewsItemDimensionsThemeData.Factory(homePageScreenSizeDimensionProvider)
    val homeNewsItemsThemeDataFactory = HomeNewsItemsThemeData.Factory(
        fontFamilyFactory,
        colorFactory,
        homeNewsItemsDimensionsThemeData
    )
    // This item factory is passed to the dynamic bundle factory as its game item factory; it is a
    // separate instance from gameItemThemeDataFactory above.
    val dynamicBundleGameItemThemeDataFactory = DynamicBundleGameItemThemeData.Factory(colorFactory, fontFamilyFactory)
    val dynamicBundleThemeDataFactory = DynamicBundleThemeData.Factory(
        gameItemThemeDataFactory = dynamicBundleGameItemThemeDataFactory,
        fontFamilyFactory = fontFamilyFactory,
        colorFactory = colorFactory
    )
    val coachmarkThemeDataFactory = CoachMarkThemeData.Factory(fontFamilyFactory, colorFactory)

    // Theme Data Factory
    val themeDataFactory = ThemeDataFactory(
        toolbarThemeDataFactory,
        tabsThemeDataFactory,
        materialThemeDataFactory,
        gameItemThemeDataFactory,
        homeRecentlyPlayedThemeDataFactory,
        homeNewsItemsThemeDataFactory,
        homePlaylistDimensionsThemeDataFactory,
        homeFeaturedThemeDataFactory,
        ctaThemeDataFactory,
        dividerThemeDataFactory,
        skeletonThemeDataFactory,
        gameStateThemeDataFactory,
        dialogThemeDataFactory,
        carouselChipsThemeDataFactory,
        spotLightThemeDataFactory,
        sectionThemeDataFactory,
        detailsPageThemeDataFactory,
        bundlePageThemeDataFactory,
        homeShortBundlesThemeDataFactory,
        pushThemeFactory,
        dynamicBundleThemeDataFactory,
        coachmarkThemeDataFactory
    )
    // true selects the dark preview theme, false the light one.
    val theme = if (isDarkTheme) previewGamesDestinationThemes.dark else previewGamesDestinationThemes.light
    // The chosen theme is resolved through all the component factories into the ThemeData that
    // Theme receives.
    return themeDataFactory.createThemeData(theme)
}
