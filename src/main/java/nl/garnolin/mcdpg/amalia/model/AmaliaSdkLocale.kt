/*
 * Ties each supported SDK locale to a lowercase language code.
 */
package nl.garnolin.mcdpg.amalia.model

enum class AmaliaSdkLocale(val language: String) {
    NL("nl"),
    FR("fr");

    companion object {
        private val values = entries.toTypedArray()

        /**
         * Scans linearly with exact, case-sensitive matching, so "nl" yields NL while "NL" or "de"
         * yield null.
         */
        fun fromLanguage(language: String): AmaliaSdkLocale? {
            for (enum in values) {
                if (enum.language == language) {
                    return enum
                }
            }
            return null
        }
    }
}
