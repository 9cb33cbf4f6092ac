/*
 * Converts parameters to strings: drops values equal to "undefined" or "null", strips one
 * surrounding double quote at each end, then drops entries left empty.
 */
package tracking

internal object ParamFilter : PayloadBuilder<Map<String, String>> {
    /**
     * For example, "abc" in quotes becomes abc, and a bare "" pair becomes empty and is removed by
     * the last filter.
     */
    private val quoteRegex = "^\"|\"\$".toRegex()

    override fun build(param: Map<String, Any>): Map<String, String> {
        return param
            .filter { (_, v) -> v != "undefined" && v != "null"}
            .mapValues { it.value.toString().replace(quoteRegex, "") }
            .filter { it.value.isNotEmpty() }
    }

}
