package elvenia.theme

import I0.s0_2
import k1.a0_2

/**
 * Groups the colors and text styles an article audio embed is drawn with, handed down through
 * ElveNiaEmbedTheme.
 */
data class ElveNiaEmbedThemeData(
    val colors: Colors,
    val typography: Typography
) {

    data class Colors(
        val background: s0_2,
        val onBackground: s0_2,
        val buttonBackground: s0_2,
        val buttonForeground: s0_2,
        val divider: s0_2,
        val progress: s0_2,
    )

    data class Typography(
        val small: a0_2,
        val large: a0_2
    )
}
