/*
 * Builds and hands out the colour set of the now playing page. CurrentAudioThemeProvider.create
 * fills a fixed dark palette and takes only the two premium message colours from its caller.
 * LocalCurrentAudioTheme carries the result through composition and falls back to create with
 * 0xFF1A1A1A and white. Because it is a static composition local, providing a new value recomposes
 * everything beneath the provider, not just the code that reads it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Theme of the "now playing" page, provided by CurrentAudioRoot.
 */
@Immutable
internal data class CurrentAudioTheme(
    val colors: CurrentAudioColors,
)

/**
 * Without a provider (previews, embedded sections) the page renders with the default premium
 * message colours.
 */
internal val LocalCurrentAudioTheme: ProvidableCompositionLocal<CurrentAudioTheme> =
    staticCompositionLocalOf { CurrentAudioThemeProvider.create(Color(0xFF1A1A1A), Color.White) }

/**
 * Builds the page theme around the premium message colours the host passes to
 * AmaliaAudioPlaybackModule.
 */
internal object CurrentAudioThemeProvider {

    /**
     * Every other colour is fixed: white foreground, subtitle at 70% white, background 0xFF121212,
     * image fade at 60% black, transparent toolbar, and one shared colour for the favourite icon
     * and its text.
     */
    fun create(premiumMessageBackground: Color, premiumMessageForeground: Color): CurrentAudioTheme =
        CurrentAudioTheme(
            colors = CurrentAudioColors(
                foreground = Color.White,
                subtitle = Color.White.copy(alpha = 0.7f),
                background = Color(0xFF121212),
                initialPageBackground = Color(0xFF121212),
                backgroundImageFade = Color.Black.copy(alpha = 0.6f),
                toolbar = Color.Transparent,
                favoritedIcon = Color(0xFFFDD835),
                favoritedText = Color(0xFFFDD835),
                premiumMessageBackground = premiumMessageBackground,
                premiumMessageForeground = premiumMessageForeground,
                queueOverlaySheetBackground = Color(0xFF1F1F1F),
                queueOverlayHandle = Color.White.copy(alpha = 0.4f),
                queueOverlayFade = Color.Black.copy(alpha = 0.5f),
            ),
        )
}
