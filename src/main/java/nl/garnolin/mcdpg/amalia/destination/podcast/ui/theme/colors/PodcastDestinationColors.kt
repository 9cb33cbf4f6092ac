package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The colours the podcast destination screens read from LocalPodcastDestinationTheme; one set per
 * theme type, built by ThemeProvider.
 */
@Stable
internal data class PodcastDestinationColors(
    val background: Color,
    val surface: Color,
    val titleText: Color,
    val bodyText: Color,
    val highlightText: Color,
    val titleLinkButton: Color,
    val sectionTitleAction: Color,
    val toolbarBackground: Color,
    val toolbarForeground: Color,
    val heroForeground: Color,
    val onHeroForeground: Color,
    val detailHeaderContent: Color,
    val albumArtFade: Color,
    val primaryButtonContainer: Color,
    val primaryButtonContent: Color,
    val secondaryButtonContainer: Color,
    val secondaryButtonContent: Color,
    val audioBundlePlayButton: Color,
    val progressBarBackground: Color,
    val progressBarForeground: Color,
    val pageIndicatorActive: Color,
    val pageIndicatorInactive: Color,
    val dropdownBackground: Color,
    val infoOverlayHandle: Color,
    val infoOverlayText: Color,
    val loadingSpinner: Color,
    val skeletonBackground: Color,
    val skeletonHighlight: Color,
)
