/*
 * Turns loose event parameters into strings, dropping values equal to "undefined" or "null", then
 * stripping one leading and one trailing double quote.
 */
package be.pellatix.advertising.userprofile.builder

internal object EventsParameterBuilder : Builder<Map<String, Any>, Map<String, String>> {

    override fun build(param: Map<String, Any>): Map<String, String> {
        return param
            .filterNot {
                it.value == UNDEFINED_VALUE ||
                        it.value == NULL_VALUE ||
                        it.value == null
            }
            .mapValues { (key, value) ->
                value.toString().replace(CLEAN_TRAILING_QUOTE_REGEX, EMPTY_VALUE)
            }
            .filterValues { it != EMPTY_VALUE }
    }
    private const val UNDEFINED_VALUE = "undefined"
    private const val NULL_VALUE = "null"
    private const val EMPTY_VALUE = ""
    /**
     * For example, "\"abc\"" becomes abc, while "\"\"" becomes empty and its entry is dropped.
     */
    private val CLEAN_TRAILING_QUOTE_REGEX = "^\"|\"$".toRegex()
}
