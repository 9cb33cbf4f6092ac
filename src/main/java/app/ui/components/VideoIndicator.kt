/*
 * Draws a square indicator filled with a state colour, holding a tinted triangle icon, and for the
 * live state a circular pulse behind it. VideoIndicator stacks PulsatingBackground under the
 * filled square, so only the part of the pulse scaled beyond the square shows. One infinite
 * transition drives the pulse's scale and alpha together.
 */
package app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun PulsatingBackground(
    modifier: Modifier = Modifier,
    delayMillis: Int,
    color: Color,
    size: IndicatorSize
) {
    val transition = rememberInfiniteTransition(label = "")
    // The delay sits inside the tween, so it repeats every loop: with 1000 ms, each pulse holds
    // its start values for one second, then runs 1500 ms, 2500 ms in all.
    val gradientAnimatable = infiniteRepeatable(
        tween<Float>(
            durationMillis = 1500,
            delayMillis = delayMillis
        ), RepeatMode.Restart
    )
    // Fades from 0.7 to fully transparent as the circle reaches full size, then jumps back on
    // restart.
    val animatedValues by transition.animateFloat(
        initialValue = 0.7f, targetValue = 0f,
        animationSpec = gradientAnimatable,
        label = ""
    )

    // grows from the base size until the halo on both sides is covered
    val scaleValues by transition.animateFloat(
        initialValue = 1f,
        targetValue = (size.getBaseSize() + size.getHaloSize() * 2) / size.getBaseSize(),
        animationSpec = gradientAnimatable,
        label = ""
    )


    val roundShape = CircleShape
    // Scale changes drawing, not layout, so the circle spreads outside the base-size box; base 20
    // and halo 5 give a target scale of (20 + 10) / 20 = 1.5.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .scale(scale = scaleValues)
            .alpha(alpha = animatedValues),
        shape = roundShape,
        color = color
    ) {}
}

/**
 * to show the video indicator
 */
@Composable
fun VideoIndicator(
    modifier: Modifier = Modifier,
    state: IndicatorState = IndicatorState.DefaultState,
    size: IndicatorSize
) {

    Box(
        modifier = modifier
    ) {
        val stateColor = colorResource(id = state.getActiveRes())
        Box(
            modifier = Modifier.size(size.getBaseSize().dp),
            contentAlignment = Alignment.Center
        ) {
            // The 1000 ms passed here is the pause before each pulse.
            if (state == IndicatorState.LiveState) {
                PulsatingBackground(
                    Modifier.align(Alignment.Center), 1000, stateColor, size
                )
            }
            // Drawn after the pulse, this filled box covers it, leaving only the ring outside the
            // square visible.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind {
                        drawRect(color = stateColor)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Start padding equal to the stroke width shifts the icon right, and the inactive
                // colour tints it against the active fill.
                Icon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = size.getStrokeWidth().dp),
                    type = IconType.Triangle,
                    size = size.getIconSize(),
                    tint = colorResource(id = state.getInactiveRes())
                )
            }
        }
    }
}
