/*
 * Time units keyed by a lowercase string type. fromType matches the exact string, so an input such
 * as Day or days throws NoSuchElementException.
 */
package conditions

enum class TimeUnit2(val type: String) {
    /**
     * Default, unspecified time unit
     */
    NONE(""),
    SECOND("second"),
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year");

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }
}
