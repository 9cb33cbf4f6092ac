/*
 * Wraps content in the Amalia theme, derives video colors from its secondary brand pair and video
 * typography from its body1 style, and provides both as composition locals, so content can read
 * LocalVideoColors and LocalVideoTypography without reaching their throwing defaults.
 */
@file:JvmName("VideoThemeProviderKt")

package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
fun VideoThemeProvider(content: @Composable () -> Unit) {
    AmaliaThemeProvider {
        // These reads sit inside the AmaliaThemeProvider lambda so the Amalia locals come from
        // that provider.
        val amaliaColors = LocalAmaliaColors.current
        val amaliaTypography = LocalAmaliaTypography.current

        val videoColors = VideoColors.create(
            primary = amaliaColors.brandSecondary,
            onPrimary = amaliaColors.onBrandSecondary,
        )
        val videoTypography = VideoTypography.create(
            default = amaliaTypography.body1,
        )

        CompositionLocalProvider(
            LocalVideoColors provides videoColors,
            LocalVideoTypography provides videoTypography,
        ) {
            content()
        }
    }
}
