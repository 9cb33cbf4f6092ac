/*
 * Renders a media seek bar on top of a Material3 Slider, replacing its thumb and track. The track
 * stacks three full-width lines (background, buffer and progress), each drawn to its own fraction
 * of the width. An interaction source built with start and stop callbacks toggles a dragging flag,
 * which animates the thumb to a larger size. Value changes go straight to onChange, and onFinished
 * is handed to the Slider as its change-finished callback.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AmaliaSeekBar(
    progress: Float,
    onChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    colors: SeekBarColors = AmaliaSeekBarDefaults.colors(),
    style: SeekBarStyle = AmaliaSeekBarDefaults.style(),
    enabled: Boolean = true,
    buffer: Float = 0f,
    onStart: () -> Unit = {},
    onFinished: () -> Unit = {}
) {
    // Remembered so the flag survives recomposition; the interaction source callbacks are the only
    // code that changes it.
    var dragging by remember { mutableStateOf(false) }
    // Created once and passed to both the Slider and the thumb, so both see the same interactions.
    val interactionSource = remember {
        SeekBarInteractionSource(
            onStart = {
                dragging = true
                onStart()
            },
            onStop = {
                dragging = false
            }
        )
    }
    // The thumb grows by a quarter while dragging: a 12.dp thumb animates linearly to 15.dp over
    // 200 ms and back again on release.
    val thumbSize: Dp by animateDpAsState(targetValue = if (dragging) style.thumbSize * 1.25f else style.thumbSize,
                                          animationSpec = tween(durationMillis = 200, easing = LinearEasing),
                                          label = "ThumbAnimation")

    // The buffer colour is also the Slider's inactive track colour, so both use the same colour.
    val sliderColors = SliderDefaults.colors(thumbColor = colors.thumbColor,
                                             activeTrackColor = colors.progressTrackColor,
                                             inactiveTrackColor = colors.bufferTrackColor)

    Slider(
        value = progress,
        onValueChange = onChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onFinished,
        colors = sliderColors,
        interactionSource = interactionSource,
        thumb = {
            if (enabled) {
                // No thumb is drawn when the bar is disabled.
                SliderDefaults.Thumb(
                    interactionSource = interactionSource,
                    // Shift a thumb smaller than 20.dp by half the size difference
                    modifier = Modifier.offset {
                        // For example, a 15.dp thumb at density 2 gives (5.dp → 10px) / 2 = 5px;
                        // integer division drops the half pixel from odd differences.
                        val offsetX = if (thumbSize < 20.dp) {
                            (20.dp - thumbSize).roundToPx() / 2
                        } else 0

                        // The same value is used for both x and y, so the thumb moves right and
                        // down by equal amounts.
                        IntOffset(offsetX, offsetX)
                    },
                    colors = sliderColors,
                    thumbSize = DpSize(thumbSize, thumbSize)
                )
            }
        },
        track = {
            // All are full-track
            SeekBarTrack(1f, colors.trackBackgroundColor, style = style)
            SeekBarTrack(buffer, colors.bufferTrackColor, style = style)
            SeekBarTrack(progress, colors.progressTrackColor, style = style)
        })
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
internal fun PreviewAmaliaSeekBar(
    @PreviewParameter(BooleanPreviewProvider::class) enabled: Boolean
) {
    // Shows progress 0.3 over buffer 0.5, once for each enabled value the provider supplies.
    AmaliaSeekBar(0.3f, {}, enabled = enabled, buffer = 0.5f, onStart = {}, onFinished = {})
}

/**
 * Draws one vertically centred line from the left edge to value × width, with a stroke as thick as
 * the canvas is tall. For example, value 0.5 on a 300px canvas ends at 150px. Value is used as
 * given.
 */
@Composable
private fun SeekBarTrack(value: Float,
                         color: Color,
                         modifier: Modifier = Modifier,
                         style: SeekBarStyle = AmaliaSeekBarDefaults.style()) {
    Canvas(modifier = modifier
             .fillMaxWidth()
             .height(style.trackHeight)) {
        // Round caps extend half a stroke past each end, so a value of 0 still shows a dot.
        val strokeCap = if (style.rounded) StrokeCap.Round else StrokeCap.Butt
        drawLine(color = color,
                 start = Offset(0f, center.y),
                 end = Offset(size.width * value, center.y),
                 strokeWidth = size.height,
                 cap = strokeCap)
    }
}
