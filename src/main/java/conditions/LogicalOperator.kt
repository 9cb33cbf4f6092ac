/*
 * Logical operators keyed by their string type. getOrDefault replaces NONE with the given
 * fallback, and fromType throws when no type matches.
 */
package conditions

enum class LogicalOperator(val type: String) {
    /**
     * Default, unspecified operator
     */
    NONE(""),
    AND("and"),
    OR("or");

    fun getOrDefault(default: LogicalOperator) = takeUnless { it == NONE } ?: default

    companion object {
        fun fromType(value: String) = LogicalOperator.values().first { it.type == value }
    }
}
