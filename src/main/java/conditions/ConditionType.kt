/*
 * Condition kinds keyed by their string type. fromType returns the first entry whose type equals
 * the input and throws NoSuchElementException when no entry matches.
 */
package conditions

enum class ConditionType(val type: String) {
    /**
     * Default, unspecified condition
     */
    NONE(""),
    SYSTEM_EVENT("system"),
    APP_VERSION("appVersion"),
    DATE("date"),
    FIRST_LAUNCH("firstLaunch"),
    USER_LANGUAGE("userLanguage"),
    OCCURRENCE("occurrences"),
    TARGETING("targeting"),
    TIME("time"),
    TIME_SPENT("timeSpent"),
    CUSTOM_VARIABLE("customVariable");

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }
}
