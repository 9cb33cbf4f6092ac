package elvenia.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Groups the colors and text styles an article audio embed is drawn with, handed down through
 * ElveNiaEmbedTheme.
 */
data class ElveNiaEmbedThemeData(
    val colors: Colors,
    val typography: Typography
) {

    data class Colors(
        val background: Color,
        val onBackground: Color,
        val buttonBackground: Color,
        val buttonForeground: Color,
        val divider: Color,
        val progress: Color,
    )

    data class Typography(
        val small: TextStyle,
        val large: TextStyle
    )
}
