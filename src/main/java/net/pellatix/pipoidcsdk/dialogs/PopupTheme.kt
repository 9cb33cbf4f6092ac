/*
 * Wraps content in a theme that picks a light or dark Material color set and a matching pair of
 * extra colors, divider and hyperlink. The extra pair is provided through LocalExtendedColors and
 * read back through PopupTheme.colors. Standard colors come from MaterialTheme.colors, so content
 * needs both sources to see the full palette. The previews at the end render MultipleSessionsPopup
 * with sample sessions, an appearance and an optional logo.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.tooling.preview.Preview
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.ui.Appearance

object PopupTheme {

    /**
     * Returns the value provided by the nearest enclosing PopupTheme call. Outside any PopupTheme
     * it returns the dark defaults set in LocalExtendedColors.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current

}

private val lightColors = lightColors(
    primary = md_theme_light_primary,
    secondary = md_theme_light_secondary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    onPrimary = md_theme_light_onPrimary,
    onSecondary = md_theme_light_onSecondary,
    onBackground = md_theme_light_onBackground,
    onSurface = md_theme_light_onSurface
)

private val darkColors = darkColors(
    primary = md_theme_dark_primary,
    secondary = md_theme_dark_secondary,
    background = md_theme_dark_background,
    surface = md_theme_dark_surface,
    onPrimary = md_theme_dark_onPrimary,
    onSecondary = md_theme_dark_onSecondary,
    onBackground = md_theme_dark_onBackground,
    onSurface = md_theme_dark_onSurface
)

/**
 * With a static composition local, a new provided value recomposes the whole provided subtree
 * rather than only the composables that read it.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        divider = md_theme_dark_divider,
        hyperlink = md_theme_dark_hyperlink
    )
}

@Composable
fun PopupTheme(
    useDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // With the default false, the light set is used.
    val colorScheme = if (useDarkTheme.not()) {
        lightColors
    } else {
        darkColors
    }

    // Builds a new ExtendedColors on every composition, matching the chosen light or dark set.
    val extendedColors = if (useDarkTheme.not()) {
        ExtendedColors(
            divider = md_theme_light_divider,
            hyperlink = md_theme_light_hyperlink
        )
    } else {
        ExtendedColors(
            divider = md_theme_dark_divider,
            hyperlink = md_theme_dark_hyperlink
        )
    }

    // The provider wraps MaterialTheme, so content inside sees both the extra colors and the
    // Material colors.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        MaterialTheme(
            colors = colorScheme,
            content = content
        )
    }
}

@Preview
@Composable
private fun DarkPreview() {
    // The three previews differ only in the appearance and logo they pass.
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(PipSession("blaat", "preview@mail.example"), PipSession("blaat", "preview@mail.example"), PipSession("blaat", "preview@mail.example")),
        Appearance.DARK,
        "news.example",
        R.drawable.dpg_account
    )
}

@Preview
@Composable
private fun LightPreview() {
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(PipSession("blaat", "preview@mail.example"), PipSession("blaat", "preview@mail.example"), PipSession("blaat", "preview@mail.example")),
        Appearance.LIGHT,
        "news.example",
        R.drawable.dpg_account
    )
}

@Preview
@Composable
private fun NoLogoPreview() {
    // A null logo shows how the popup renders without one.
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(PipSession("blaat", "preview@mail.example"), PipSession("blaat", "preview@mail.example"), PipSession("blaat", "preview@mail.example")),
        Appearance.LIGHT,
        "news.example",
        null
    )
}
