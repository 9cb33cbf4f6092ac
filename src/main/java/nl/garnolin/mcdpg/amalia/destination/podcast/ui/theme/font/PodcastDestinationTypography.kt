package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Represents the typography (fonts and text styles) used by the podcast destination.
 *
 * @property titleFontFamily Font family for titles.
 * @property bodyFontFamily Font family for body text.
 * @property title [TextStyle] for title text.
 * @property smallBody [TextStyle] for small body text.
 * @property largeBody [TextStyle] for larger body text.
 */
@Stable
internal data class PodcastDestinationTypography(
    val titleFontFamily: FontFamily,
    val bodyFontFamily: FontFamily,
    val title: TextStyle,
    val smallBody: TextStyle,
    val largeBody: TextStyle
)
