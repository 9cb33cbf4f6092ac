/*
 * Draws an equalizer-style row of rounded bars on a 24dp canvas. While playing, a DisposableEffect
 * runs an endlessly reversing ValueAnimator over random key frames and writes each value into a
 * float state. The draw lambda reads that state, so every animator tick redraws the bars, with
 * even and odd bars moving in opposite phase. When playing turns false, the effect leaves
 * composition, which cancels the animator, and each bar is drawn as a square dot.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.animation.ValueAnimator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun AmaliaAudioIndicator(
    playing: Boolean,
    modifier: Modifier = Modifier,
    bars: Int = AmaliaAudioIndicatorDefaults.BARS,
    color: Color = Color.White
) {
    // Starts at 0 and, while playing, follows the animator's key frames, which stay within
    // 0.1..0.8.
    var completion by remember { mutableFloatStateOf(0f) }

    if (playing) {
        // Keyed on Unit, so the animator is created once each time playing becomes true; changing
        // bars or color does not restart it.
        DisposableEffect(Unit) {
            var animator: ValueAnimator? = createAnimator {
                completion = it
            }

            animator?.start()

            onDispose {
                animator?.cancel()
                animator = null
            }
        }
    }

    // Reading completion inside the draw lambda means animator updates trigger only a redraw. The
    // remember keys rebuild the lambda when bars, playing or color change.
    val onDraw: DrawScope.() -> Unit = remember(bars, playing, color) {
        {
            val gap = 2.dp.toPx()
            // For example, a 24dp canvas with 4 bars and 2dp gaps gives (24 - 3*2) / 4 = 4.5dp per
            // bar.
            val barWidth = (size.width - (bars - 1) * gap) / bars

            for (i in 0 until bars) {
                val barSize = calculateBarSize(
                    bars = bars,
                    index = i,
                    barWidth = barWidth,
                    completion = completion,
                    playing = playing
                )

                val barOffset = calculateBarOffset(
                    index = i,
                    spacing = gap,
                    barSize = barSize
                )

                drawRoundRect(
                    color = color,
                    topLeft = barOffset,
                    size = barSize,
                    cornerRadius = CornerRadius(barSize.width / 2)
                )
            }
        }
    }

    Canvas(
        modifier = modifier.size(24.dp),
        onDraw = onDraw
    )
}

// -- Helpers --------------------------------------------

private fun DrawScope.calculateBarSize(
    bars: Int,
    index: Int,
    barWidth: Float,
    completion: Float,
    playing: Boolean
): Size {
    // A stopped bar is a barWidth square, so the round corners turn it into a dot.
    if (!playing) {
        return Size(barWidth, barWidth)
    }

    val maxHeight = size.height
    // Even bars grow as completion rises and odd bars shrink, and neither drops below barWidth.
    val maxHeightForBar = if (index % 2 == 0)
        max(maxHeight * completion, barWidth)
    else
        max(maxHeight - (maxHeight * completion), barWidth)

    // Gives each bar a fixed sine factor; with 4 bars, bar 0 gets sin(4π/5) ≈ 0.59 of its height.
    val scale = bars * PI * ((index + 1f) / (bars + 1f))
    val barHeight = (maxHeightForBar * sin(scale)).toFloat()

    return Size(barWidth, barHeight)
}

/**
 * Bars are laid out left to right in steps of bar width plus gap and centred on the vertical
 * midline; with 4.5dp bars, bar 2 starts at x = 13dp.
 */
private fun DrawScope.calculateBarOffset(
    index: Int,
    spacing: Float,
    barSize: Size
) = Offset(index * (barSize.width + spacing), center.y - barSize.height / 2)

/**
 * Builds 30 key frames over 30 * 200 = 6000ms, and REVERSE with INFINITE makes the animation sweep
 * back and forth until it is cancelled.
 */
private fun createAnimator(onUpdate: (value: Float) -> Unit): ValueAnimator {
    val steps = AmaliaAudioIndicatorDefaults.ANIM_STEPS

    val animationKeys = (0 until steps).map {
        // Alternate the offset between even and odd key frames.
        val anchor = if (it % 2 == 0) 0.1 else -0.1
        val randomSlice = (1..9).random() / 9.0
        // Clamps each frame to 0.1..0.8: 1/9 on an even frame gives about 0.21, 1.0 on an even
        // frame is capped at 0.8, and 1/9 on an odd frame is raised to 0.1.
        max(0.1, min(0.8, (randomSlice) + anchor)).toFloat()
    }

    return ValueAnimator.ofFloat(*animationKeys.toFloatArray()).apply {
        duration = steps * AmaliaAudioIndicatorDefaults.ANIM_DURATION
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // Falls back to 0f if animatedValue is not a Float.
            onUpdate(it.animatedValue as? Float ?: 0f)
        }
    }
}

/**
 * Shows the indicator at 24dp with the default bar count and white color.
 */
@Composable
fun AudioIndicatorPreview(playing: Boolean) {
    AmaliaAudioIndicator(
        modifier = Modifier.size(24.dp),
        playing = playing
    )
}
