/*
 * Draws a full-width strip with a vertical gradient of backgroundColor, from fully transparent at
 * the top to 75% opaque at the bottom, and fades it in or out as isVisible changes. The strip's
 * height is read from CurrentAudioSectionScrollFadeValue.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun CurrentAudioSectionScrollFade(
    isVisible: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the AnimatedVisibility wrapper, so placement and alignment
    // apply to the animated container rather than to the gradient box.
    AnimatedVisibility(
        modifier = modifier,
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(CurrentAudioSectionScrollFadeValue.height)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            backgroundColor.copy(alpha = 0f),
                            backgroundColor.copy(alpha = 0.75f)
                        )
                    )
                )
        )
    }
}

@Composable
internal fun PreviewCurrentAudioSectionScrollFade() {
    // Color.Transparent has black colour channels, so copying it with a new alpha gives a gradient
    // from clear to 75% black.
    CurrentAudioSectionScrollFade(isVisible = true, backgroundColor = Color.Transparent)
}
