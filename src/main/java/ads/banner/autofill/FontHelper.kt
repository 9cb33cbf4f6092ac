/*
 * Keeps one loaded FontFamily per font name until the folder changes. A failed load is stored as
 * null, but getOrPut treats a null value as missing, so a font that fails is tried again on every
 * call.
 */
package ads.banner.autofill

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

/**
 * Loads the fonts that native ad labels name from the app's assets. The ads init config tells in
 * which assets folder they are (styling.fontsLocationAndroid); a name without extension is read as
 * a .ttf file. A font that cannot be read gives null, so the theme's font is used.
 */
open class FontHelper {
    private var fontsLocation: String? = null
    private val fonts = mutableMapOf<String, FontFamily?>()

    fun setFontsLocation(location: String?) {
        // Trailing slashes are dropped so the path joins with one slash: "fonts/" and "Roboto"
        // give "fonts/Roboto.ttf".
        fontsLocation = location?.trimEnd('/')
        // The cached fonts came from the old folder, so they are cleared.
        fonts.clear()
    }

    fun loadFontFamily(context: Context, fontName: String): FontFamily? = fonts.getOrPut(fontName) {
        // Any dot counts as an extension, so "Roboto.Bold" is read as written.
        val file = if (fontName.contains('.')) fontName else "$fontName.ttf"
        // With no folder set, the file is read from the assets root.
        val path = fontsLocation?.let { "$it/$file" } ?: file
        runCatching { FontFamily(Typeface.createFromAsset(context.assets, path)) }.getOrNull()
    }

    companion object {
        val Default = FontHelper()
    }
}
