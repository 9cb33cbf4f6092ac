/*
 * Declares the static composition local for AmaliaTypography, whose default throws, so reading it
 * requires an enclosing AmaliaTheme.
 */
@file:JvmName("AmaliaTypographyKt")

package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalAmaliaTypography: ProvidableCompositionLocal<AmaliaTypography> = staticCompositionLocalOf {
    throw IllegalStateException("LocalAmaliaTypography not provided")
}
