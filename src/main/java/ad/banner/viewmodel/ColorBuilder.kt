package ad.banner.viewmodel

import android.graphics.Color.parseColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import be.pellatix.advertising.banner.xandr.model.Color

/**
 * Custom color builder, bij gebruik van compose.
 * Gebruikt de dark waarde in dark mode, anders de light waarde.
 * Ondersteunde kleuren formaten, hier vind je documentatie, https://developer.android.com/reference/android/graphics/Color#parseColor(java.lang.String).
 *
 * Indien er geen geldige waarde is voorzien, wordt grijs gebruikt.
 * */
@Composable
fun buildColor(color: Color): androidx.compose.ui.graphics.Color {
    // Reading the theme here makes the color update when the system switches between dark and
    // light mode.
    val isDarkMode = isSystemInDarkTheme()

    val colorInt = try {
        parseColor(if (isDarkMode) color.dark else color.light)
    } catch (e: IllegalArgumentException) {
        // A string parseColor can't read throws IllegalArgumentException and falls back to gray
        // instead of crashing the composition.
        android.graphics.Color.GRAY
    }
    return androidx.compose.ui.graphics.Color(colorInt)
}

/** [buildColor] in the receiver form the lead-form views call. */
@Composable
fun Color.asColor(): androidx.compose.ui.graphics.Color = buildColor(this)
