/*
 * Maps font and weight names, given as plain strings, to Compose font objects, and scales sizes by
 * the system font scale. The families are built once at file level and shared by all callers. An
 * unknown family name falls back to Roboto, and an unknown weight falls back to Normal.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import resources.FontResources

// MARK: - Font Utilities

@Composable
fun fontFamily(font: String): FontFamily = when (font) {
    "Roboto" -> robotoFamily
    "Stag" -> stagFamily
    "Roboto Slab" -> robotoSlabFamily
    "Flama Semicondensed" -> flamaFamily
    "Stag Sans" -> stagSansFamily
    else -> robotoFamily
}

private val robotoFamily = FontFamily(
    Font(FontResources.robotoRegular, weight = FontWeight.Normal),
    Font(FontResources.robotoBold, weight = FontWeight.Bold)
)

private val stagFamily = FontFamily(
    Font(FontResources.stagRegular)
)

private val robotoSlabFamily = FontFamily(
    Font(FontResources.robotoSlabMedium, weight = FontWeight.Medium),
    Font(FontResources.robotoSlabBold, weight = FontWeight.Bold)
)

private val flamaFamily = FontFamily(
    Font(FontResources.flamaSemicondensedMedium, weight = FontWeight.Medium),
    Font(FontResources.flamaSemicondensedBold, weight = FontWeight.Bold)
)

private val stagSansFamily = FontFamily(
    Font(FontResources.stagSansMedium, weight = FontWeight.Medium)
)

@Composable
fun fontWeight(weight: String): FontWeight = when (weight) {
    "Bold" -> FontWeight.Bold
    "Medium" -> FontWeight.Medium
    else -> FontWeight.Normal
}

fun getRobotoFamily(): FontFamily = robotoFamily

/** Scales a raw value by the user's system font scale. */
@Composable
fun scaleWithFontSize(pt: Float): Dp {
    // Read from the current configuration, so a change in font scale recomposes callers with the
    // new value.
    val fontScale = LocalConfiguration.current.fontScale
    return scaleValue(pt, fontScale)
}

/**
 * Non-composable, so it can be called with any scale outside composition; 16f at scale 1.5 gives
 * 24.dp.
 */
fun scaleValue(pt: Float, fontScale: Float): Dp = Dp(pt * fontScale)
