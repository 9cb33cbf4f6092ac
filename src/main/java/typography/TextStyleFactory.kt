/*
 * Assembles an ElveNiaEmbedThemeData by combining colours, built from the dark-theme flag and two
 * colour values, with typography built from the given font family.
 */
package typography

import androidx.compose.ui.text.font.FontFamily
import elvenia.theme.ElveNiaEmbedThemeData

object TextStyleFactory {
    fun createTextStyle(
        isDarkTheme: Boolean,
        opinionColor: Long,
        settingsOverlayColor: Long,
        fontFamily: FontFamily
    ): ElveNiaEmbedThemeData {
        val colors = OptInSource.createColors(isDarkTheme, opinionColor, settingsOverlayColor)
        val typography = TagPushNetworkService.createTypography(fontFamily)
        return ElveNiaEmbedThemeData(colors = colors, typography = typography)
    }
}
