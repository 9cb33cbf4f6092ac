/*
 * Shares one AmaliaIcons down the composition; reading it with no provider above throws
 * IllegalStateException.
 */
@file:JvmName("AmaliaIconsKt")

package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public val LocalAmaliaIcons: ProvidableCompositionLocal<AmaliaIcons> =
    staticCompositionLocalOf { error("LocalAmaliaIcons not provided") }
