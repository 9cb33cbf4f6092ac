/*
 * Exposes VideoTypography as a static composition local whose default throws when no provider is
 * present.
 */
@file:JvmName("VideoTypographyKt")

package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalVideoTypography = staticCompositionLocalOf<VideoTypography> { error("VideoTypography not provided") }
