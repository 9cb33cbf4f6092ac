/*
 * Comparison operators keyed by short string codes such as gte. The getOrDefault function replaces
 * NONE with the fallback it is given.
 */
package conditions

enum class ComparisonOperator(val type: String) {
    /**
     * Default, unspecified operator
     */
    NONE(""),
    EQUAL("equal"),
    NOT_EQUAL("ne"),
    GREATER_THAN("gt"),
    EQUAL_OR_GREATER_THAN("gte"),
    LOWER_THAN("lt"),
    EQUAL_OR_LOWER_THAN("lte");

    /**
     * For example, NONE.getOrDefault(EQUAL) returns EQUAL, while LOWER_THAN.getOrDefault(EQUAL)
     * returns LOWER_THAN.
     */
    fun getOrDefault(default: ComparisonOperator) = takeUnless { it == NONE } ?: default

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }
}
