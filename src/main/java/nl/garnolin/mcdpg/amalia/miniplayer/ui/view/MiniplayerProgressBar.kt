/*
 * Draws a horizontal progress bar in Compose: a full-width track with an indicator starting at its
 * left edge. BoxWithConstraints supplies the track's maximum width in pixels, which is scaled by
 * the fraction and converted back to dp to size the indicator. The bar's height comes from the
 * caller's modifier, since the indicator fills the track's height. A preview composable renders
 * the bar with colors from a preview theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.px.DpPxUtil
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.MiniplayerPreviewThemeFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

@Composable
fun MiniplayerProgressBar(
    indicatorColor: Color,
    trackColor: Color,
    progressFraction: Float,
    modifier: Modifier = Modifier,
) {
    // CircleShape gives both the track and the indicator fully rounded ends.
    val shape = CircleShape
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .background(trackColor, shape),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Indicator width in px is the track's max width scaled by the progress fraction
        val indicatorWidthPx = (constraints.maxWidth * progressFraction).toInt()
        // For example, a 1000 px track at 0.7 gives 700 px; toInt drops any fractional pixel
        // before the dp conversion.
        val indicatorWidth: Dp = DpPxUtil.pxToDp(indicatorWidthPx)

        Spacer(modifier = Modifier
            .fillMaxHeight()
            .width(indicatorWidth)
            .background(indicatorColor, shape)
        )
    }
}

@Composable
fun PreviewMiniplayerProgressBar(theme: MCDPGMiniplayerThemeData) {
    // The preview theme is built from the current Context and the given theme data, and its
    // progress colors feed the bar.
    val miniplayerTheme = MiniplayerPreviewThemeFactory.createMiniplayerTheme(LocalContext.current, theme)
    PreviewRoot(theme) {
        // A 2 dp height with a 0.7 fraction shows a thin bar filled to 70 percent.
        MiniplayerProgressBar(
            indicatorColor = miniplayerTheme.colors.progressIndicator,
            trackColor = miniplayerTheme.colors.progressTrack,
            progressFraction = .7f,
            modifier = Modifier.height(2.dp)
        )
    }
}
