/*
 * Exposes VideoColors as a static composition local whose default throws, so readers need a
 * provider above them.
 */
@file:JvmName("VideoColorsKt")

package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalVideoColors = staticCompositionLocalOf<VideoColors> { error("VideoColors not provided") }
