/*
 * Small helpers for the video UI: computing a display aspect ratio from a media3 VideoSize,
 * detecting the fullscreen activity, adding an accessibility description to the player root, and
 * building per-player view model keys.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.util

import kotlin.reflect.KClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.media3.common.VideoSize
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenActivity
import org.koin.ext.getFullName

/**
 * Scales width by the pixel aspect ratio, so 1920x1080 with a ratio of 1.0 gives about 1.78; a
 * zero width or height returns 0f rather than dividing by zero.
 */
internal fun VideoSize.calculateAspectRatio(): Float =
    if (height == 0 || width == 0) 0f else (width * pixelWidthHeightRatio) / height

@Composable
internal fun isFullscreen(): Boolean {
    val activity = LocalContext.current
    // This is true only when the composition's context is the fullscreen activity itself; a
    // wrapped context would not match.
    return activity is VideoFullscreenActivity
}

/**
 * The composed block lets the modifier read LocalStringProvider at composition time.
 */
internal fun Modifier.rootPlayerSemantics(isControlsVisible: Boolean) = composed {
    val stringProvider = LocalStringProvider.current
    semantics(mergeDescendants = false) {
        contentDescription = buildString {
            append(stringProvider.getString(StringKey.Common.ContentDescription.VideoPlayer))
            append(": ")
            append(
                if (isControlsVisible) {
                    stringProvider.getString(StringKey.Common.ContentDescription.Player.HideControls)
                } else {
                    stringProvider.getString(StringKey.Common.ContentDescription.Player.ShowControls)
                },
            )
        }
    }
}

/**
 * The key joins the full name of the view model with the player key, so each player gets its own view model
 * instance.
 */
internal fun viewModelKey(viewModel: KClass<*>, playerKey: MCDPGVideoPlayerKey): String =
    "${viewModel.getFullName()}-${playerKey.value}"
