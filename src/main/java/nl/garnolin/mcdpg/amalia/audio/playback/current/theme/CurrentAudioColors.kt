package nl.garnolin.mcdpg.amalia.audio.playback.current.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the fullscreen "now playing" page. Text and icons sit on a darkened, blurred
 * artwork, so the foreground is light; the premium message colours come from the host module.
 */
@Immutable
internal data class CurrentAudioColors(
    val foreground: Color,
    val subtitle: Color,
    val background: Color,
    val initialPageBackground: Color,
    val backgroundImageFade: Color,
    val toolbar: Color,
    val favoritedIcon: Color,
    val favoritedText: Color,
    val premiumMessageBackground: Color,
    val premiumMessageForeground: Color,
    val queueOverlaySheetBackground: Color,
    val queueOverlayHandle: Color,
    val queueOverlayFade: Color,
)
