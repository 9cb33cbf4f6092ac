/*
 * Lists settings destinations, each keyed by the string used to look it up.
 */
package settings2

enum class SettingsDestination(val destination: String) {
    MY_ACCOUNT("myAccount"),
    MY_LIST("myList"),
    DARK_MODE("darkMode"),
    NOTIFICATIONS("pushNotifications"),
    FEEDBACK("feedback"),
    APP_INFO("appInfo"),
    PRIVACY("privacy"),
    TERMS_AND_CONDITIONS("termsAndConditions"),
    COLOPHON("colophon"),
    URL("url"),
    UNSUPPORTED("unsupported");

    companion object {
        /**
         * Matching is exact and case-sensitive: "darkMode" gives DARK_MODE, while "DarkMode" or an
         * unknown string gives UNSUPPORTED.
         */
        fun findByDestination(destination: String): SettingsDestination {
            return SettingsDestination.entries.firstOrNull { it.destination == destination }
                ?: UNSUPPORTED
        }
    }
}
