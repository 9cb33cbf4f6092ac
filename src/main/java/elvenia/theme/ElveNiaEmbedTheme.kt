package elvenia.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ElveNiaEmbedTheme(
    theme: ElveNiaEmbedThemeData,
    content: @Composable () -> Unit,
) {
    // The provider sits inside MaterialTheme, so content sees both the Material defaults and this
    // embed theme.
    MaterialTheme {
        CompositionLocalProvider(
            LocalElveNiaEmbedTheme provides theme
        ) {
            // content runs in a scope where LocalElveNiaEmbedTheme resolves to theme, not an
            // outer value.
            content()
        }
    }
}
