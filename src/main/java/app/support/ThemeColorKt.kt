/*
 * Parses the light or dark color string, chosen by the current night mode, into a color int.
 */
package app.support

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import app.theme.ColorPair

fun ColorPair.parseThemeColor(context: Context): Int? {
    val colorString = if (context.isDarkMode()) this.dark else this.light
    // Any parse failure yields null instead of throwing.
    return try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        null
    }
}

fun Context.isDarkMode(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
