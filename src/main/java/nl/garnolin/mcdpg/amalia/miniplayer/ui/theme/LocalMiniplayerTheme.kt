/*
 * Holds the miniplayer theme for composition; reading it with no provided value throws an
 * IllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalMiniplayerTheme: ProvidableCompositionLocal<MiniplayerTheme> = staticCompositionLocalOf {
    error("MiniplayerTheme not provided")
}
