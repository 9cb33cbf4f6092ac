package nl.garnolin.mcdpg.amalia.common.compose.appbar

import A1.Density
import A1.Dp
import A1.dp
import L.WindowInsets
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import j0.LocalTextStyle
import j0.TopAppBarColors
import j0.TopAppBarDefaults
import j0.a
import k1.TextStyle
import o0.CompositionLocalProvider

@Composable
public fun AmaliaAppBar(
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = AmaliaAppBarDefaults.colors(),
    style: TextStyle = AmaliaAppBarDefaults.textStyle,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    val density: Density = LocalDensity.current
    // The same insets are used for the height limit and passed to the bar, so both agree on the
    // top padding.
    val windowInsets: WindowInsets = TopAppBarDefaults.windowInsets
    // Limits the bar height to the window inset plus a 56.dp bar
    val maxHeight: Dp = with(density) { windowInsets.a(density).toDp() } + 56.dp

    // Title content inherits this style through LocalTextStyle rather than taking it as a
    // parameter.
    CompositionLocalProvider(LocalTextStyle provides style) {
        a(
            title = content,
            modifier = modifier.k(max = maxHeight),
            navigationIcon = navigationIcon,
            actions = actions,
            windowInsets = windowInsets, colors = colors,
        )
    }
}
