/*
 * Wraps the Material 3 TopAppBar with the Amalia colors and title style as defaults, with the
 * content slot used as the title. The bar's height is capped at the top window inset plus 56.dp,
 * and the same insets go to TopAppBar so the cap and the padding agree.
 */
package nl.garnolin.mcdpg.amalia.common.compose.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun AmaliaAppBar(
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = AmaliaAppBarDefaults.colors(),
    style: TextStyle = AmaliaAppBarDefaults.textStyle,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The top inset comes back in pixels and is converted with the current density, so a 63px
    // status bar at density 2.625 gives 24.dp and a cap of 80.dp.
    val density: Density = LocalDensity.current
    val windowInsets: WindowInsets = TopAppBarDefaults.windowInsets
    // Limits the bar height to the window inset plus a 56.dp bar
    val maxHeight: Dp = with(density) { windowInsets.getTop(density).toDp() } + 56.dp

    // Supplies the style through LocalTextStyle around the whole bar, so text inside its slots
    // that uses the local default picks it up.
    CompositionLocalProvider(LocalTextStyle provides style) {
        TopAppBar(
            title = content,
            modifier = modifier.heightIn(max = maxHeight),
            navigationIcon = navigationIcon,
            actions = actions,
            windowInsets = windowInsets, colors = colors,
        )
    }
}
