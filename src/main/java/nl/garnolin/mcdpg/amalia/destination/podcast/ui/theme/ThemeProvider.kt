/*
 * Turns a theme type, optional fonts and the host's primary and secondary colours into a
 * ThemeData. createThemeData picks one of two fixed palettes by type and fills the brand-driven
 * roles from the config. It then builds three text styles from the resolved title and body
 * families. Nothing is cached, so each call builds new objects.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

/**
 * Builds the podcast destination theme for a theme type: a light or dark colour set in which the
 * host's primary and secondary colours mark the buttons, links and progress, and the host's fonts
 * (or the default family when none is given) for titles and body text.
 */
internal object ThemeProvider {

    /**
     * Both fonts default to null, so callers may pass only type and colors. A null family falls
     * back to FontFamily.Default: passing only titleFont gives a custom bold title over
     * default-family body text.
     */
    fun createThemeData(
        type: MCDPGPodcastDestinationThemeType,
        titleFont: FontFamily? = null,
        bodyFont: FontFamily? = null,
        colors: PodcastDestinationConfigColors,
    ): ThemeData = ThemeData(
        colors = when (type) {
            // The when is an expression without an else branch, so a new theme type fails to
            // compile until it gets a branch here.
            MCDPGPodcastDestinationThemeType.Light -> lightColors(colors)
            MCDPGPodcastDestinationThemeType.Dark -> darkColors(colors)
        },
        typography = createTypography(titleFont ?: FontFamily.Default, bodyFont ?: FontFamily.Default),
    )

    /**
     * Light palette: primary fills buttons, links, section actions, progress, the active page dot
     * and the spinner. Secondary fills only the secondary button, whose content is dark here.
     * Primary-button content is white whatever the primary colour is.
     */
    private fun lightColors(config: PodcastDestinationConfigColors) = PodcastDestinationColors(
        background = Color.White,
        surface = Color(0xFFF2F2F2),
        titleText = Color(0xFF1A1A1A),
        bodyText = Color(0xFF4D4D4D),
        highlightText = config.primary,
        titleLinkButton = config.primary,
        sectionTitleAction = config.primary,
        toolbarBackground = Color.White,
        toolbarForeground = Color(0xFF1A1A1A),
        heroForeground = Color.White,
        onHeroForeground = Color(0xFF1A1A1A),
        detailHeaderContent = Color.White,
        albumArtFade = Color.Black.copy(alpha = 0.6f),
        primaryButtonContainer = config.primary,
        primaryButtonContent = Color.White,
        secondaryButtonContainer = config.secondary,
        secondaryButtonContent = Color(0xFF1A1A1A),
        audioBundlePlayButton = config.primary,
        progressBarBackground = Color(0xFFD9D9D9),
        progressBarForeground = config.primary,
        pageIndicatorActive = config.primary,
        pageIndicatorInactive = Color(0xFFBFBFBF),
        dropdownBackground = Color.White,
        infoOverlayHandle = Color(0xFFBFBFBF),
        infoOverlayText = Color(0xFF1A1A1A),
        loadingSpinner = config.primary,
        skeletonBackground = Color(0xFFE6E6E6),
        skeletonHighlight = Color(0xFFF5F5F5),
    )

    /**
     * Dark palette: it takes the same roles from config as the light one. It differs in the fixed
     * backgrounds, text and greys, and secondary-button content turns white. Hero foreground,
     * header content and the 60% black album-art fade match the light palette.
     */
    private fun darkColors(config: PodcastDestinationConfigColors) = PodcastDestinationColors(
        background = Color(0xFF121212),
        surface = Color(0xFF1F1F1F),
        titleText = Color.White,
        bodyText = Color(0xFFCCCCCC),
        highlightText = config.primary,
        titleLinkButton = config.primary,
        sectionTitleAction = config.primary,
        toolbarBackground = Color(0xFF121212),
        toolbarForeground = Color.White,
        heroForeground = Color.White,
        onHeroForeground = Color(0xFF121212),
        detailHeaderContent = Color.White,
        albumArtFade = Color.Black.copy(alpha = 0.6f),
        primaryButtonContainer = config.primary,
        primaryButtonContent = Color.White,
        secondaryButtonContainer = config.secondary,
        secondaryButtonContent = Color.White,
        audioBundlePlayButton = config.primary,
        progressBarBackground = Color(0xFF404040),
        progressBarForeground = config.primary,
        pageIndicatorActive = config.primary,
        pageIndicatorInactive = Color(0xFF595959),
        dropdownBackground = Color(0xFF1F1F1F),
        infoOverlayHandle = Color(0xFF595959),
        infoOverlayText = Color.White,
        loadingSpinner = config.primary,
        skeletonBackground = Color(0xFF2B2B2B),
        skeletonHighlight = Color(0xFF3A3A3A),
    )

    /**
     * The title uses the title family in bold at 16sp on 20sp lines. Small and large body use the
     * body family at 12sp on 16sp and 14sp on 20sp. The bare families are kept alongside the
     * styles.
     */
    private fun createTypography(titleFont: FontFamily, bodyFont: FontFamily) = PodcastDestinationTypography(
        titleFontFamily = titleFont,
        bodyFontFamily = bodyFont,
        title = TextStyle(fontFamily = titleFont, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 20.sp),
        smallBody = TextStyle(fontFamily = bodyFont, fontSize = 12.sp, lineHeight = 16.sp),
        largeBody = TextStyle(fontFamily = bodyFont, fontSize = 14.sp, lineHeight = 20.sp),
    )
}
