/*
 * Returns the lowercased text before the first '-' or '_', e.g. "en_US" gives "en".
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.locale

import java.util.Locale

internal object LocaleStringParser {
    fun extractLanguageFromLocaleString(localeString: String): String =
        localeString.split("-").first().split("_").first().lowercase(Locale.ROOT)
}
