/*
 * Fills the available space with a linear-gradient background built from the model's color stops.
 * The optional start and end points are given in dp and converted to pixels with the current
 * density. The Canvas draws nothing itself, since the gradient comes entirely from its background
 * modifier.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Een kleur stop position refereert naar de exacte positie van een kleur in een gradient.
 * Deze waarde dient tussen '0F' en '1F' te liggen.
 * */
class LinearGradientViewModel(private val nativeAdModel: NativeAdModel.LinearGradient) :
    NativeAdComposable() {
    @Composable
    override fun ComposedView(
        modifier: Modifier,
    ) {
        val density = LocalDensity.current

        // A missing start point falls back to Offset.Zero, the top-left corner.
        val gradientStart = nativeAdModel.start?.let { point ->
            val x = with(density) { point.x.dp.toPx() }
            val y = with(density) { point.y.dp.toPx() }
            Offset(x, y)
        } ?: Offset.Zero

        // A missing stop falls back to Offset.Infinite, which Brush.linearGradient maps to the
        // bottom-right of the drawn area. With both points null, the gradient runs diagonally from
        // corner to corner.
        val gradientEnd = nativeAdModel.stop?.let { point ->
            val x = with(density) { point.x.dp.toPx() }
            val y = with(density) { point.y.dp.toPx() }
            Offset(x, y)
        } ?: Offset.Infinite

        // Each stop becomes a (position, color) pair passed as vararg colorStops, with its color
        // resolved for dark or light mode. Positions are fractions along the gradient line, so
        // 0.5F places a color halfway between start and end.
        val colorStops = nativeAdModel.colorStops.map { colorStop ->
            val color = buildColor(colorStop.color)
            colorStop.position to color
        }.toTypedArray()

        Canvas(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        *colorStops,
                        start = gradientStart,
                        end = gradientEnd,
                    ),
                )
                .fillMaxSize(),
            onDraw = {},
        )
    }
}
