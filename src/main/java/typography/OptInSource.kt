/*
 * Dark or light colours are fixed by isDark, and the two accent Longs go straight into Color as
 * ARGB. They must therefore carry alpha: 0xFF0055AA draws opaque, while 0x0055AA has alpha zero
 * and draws transparent.
 */
package typography

import androidx.compose.ui.graphics.Color
import elvenia.theme.ElveNiaEmbedThemeData
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/** The embed's colours: the two accents come from the caller, the rest is fixed per mode. */
object OptInSource {
    fun createColors(isDark: Boolean, accentColor: Long, secondaryAccentColor: Long): ElveNiaEmbedThemeData.Colors =
        ElveNiaEmbedThemeData.Colors(
            background = Color(if (isDark) 0xFF232426 else 0xFFF5F5F5),
            onBackground = Color(if (isDark) 0xFFFFFFFF else 0xFF666666),
            buttonBackground = Color(accentColor),
            buttonForeground = Color(secondaryAccentColor),
            divider = Color(if (isDark) 0xFF3A3B3D else 0xFFFFFFFF),
            progress = if (isDark) AmaliaColors.white else AmaliaColors.grayExtraDark,
        )
}
