/*
 * Defines the color values for a light and a dark palette, one per role (primary, secondary,
 * background, surface, divider, hyperlink), with an on-color for content drawn over the first
 * four. Primary and onPrimary are identical in both palettes.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

val md_theme_light_primary = Color(0xFFFABB22)
val md_theme_light_onPrimary = Color(0xFF000000)
val md_theme_light_secondary = Color(0xFFffffff)
val md_theme_light_onSecondary = Color(0xFF000000)
val md_theme_light_background = Color(0xFFffffff)
val md_theme_light_onBackground = Color(0xFF000000)
val md_theme_light_surface = Color(0xFFffffff)
val md_theme_light_onSurface = Color(0xFF000000)
/**
 * Divider and hyperlink are extra roles beyond the standard Material color set.
 */
val md_theme_light_divider = Color(0xFFEAEAEA)
val md_theme_light_hyperlink = Color(0xFF666666)

val md_theme_dark_primary = Color(0xFFFABB22)
val md_theme_dark_onPrimary = Color(0xFF000000)
val md_theme_dark_secondary = Color(0xFF3D3D3D)
val md_theme_dark_onSecondary = Color(0xFFffffff)
val md_theme_dark_background = Color(0xFF333333)
val md_theme_dark_onBackground = Color(0xFFffffff)
val md_theme_dark_surface = Color(0xFF333333)
val md_theme_dark_onSurface = Color(0xFFffffff)
val md_theme_dark_divider = Color(0xFFffffff)
val md_theme_dark_hyperlink = Color(0xFFffffff)
