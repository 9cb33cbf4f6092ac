/*
 * Shares one AmaliaColors down the composition; reading it with no provider above throws
 * IllegalStateException.
 */
@file:JvmName("AmaliaColorsKt")

package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public val LocalAmaliaColors: ProvidableCompositionLocal<AmaliaColors> =
    staticCompositionLocalOf { error("LocalAmaliaColors not provided") }
