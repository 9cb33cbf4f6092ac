package app.text

import android.text.Html

/**
 * Flag 0 asks for legacy-mode parsing; tags are dropped and entities decoded, leaving only the
 * visible text.
 */
fun String.stripHtml(): String = Html.fromHtml(this, 0).toString()
fun String.isEnabled(): Boolean = this == "enabled"

/**
 * Copies into a new mutable map, so later writes never touch the source map.
 */
internal fun <K, V> Map<out K, V>.toHashMap(): HashMap<K, V>{
    val result = hashMapOf<K, V>()
    result.putAll(this)
    return result
}

// "7s7" maps to French, every other value to Dutch.
val String.localeCode: String
    get() = if (this == "7s7") {
        "fr"
    } else {
        "nl"
    }
