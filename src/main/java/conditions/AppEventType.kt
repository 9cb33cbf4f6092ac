/*
 * App event kinds, each tied to a string type. toString returns that string, so string
 * interpolation of APP_LAUNCH yields launch.
 */
package conditions

enum class AppEventType(
    val type: String
) {
    /**
     * Default, unspecified type
     */
    NONE(""),
    APP_LAUNCH("launch"),
    APP_EXIT("exit"),
    APP_CRASH("crash");

    override fun toString() = type

    companion object {
        fun fromType(value: String) = AppEventType.values().first { it.type == value }
    }
}
