/*
 * Being static, changing the provided theme recomposes all content under the provider, not only
 * the code that reads it.
 */
package elvenia.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The embed theme ElveNiaEmbedTheme provides to its content; reading it outside that theme fails.
 */
val LocalElveNiaEmbedTheme = staticCompositionLocalOf<ElveNiaEmbedThemeData> {
    error("LocalElveNiaEmbedTheme read outside ElveNiaEmbedTheme")
}
