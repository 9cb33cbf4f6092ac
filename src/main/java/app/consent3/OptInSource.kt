package app.consent3

/**
 * The attributes sent with a consent partner request, by their key.
 */
enum class OptInSource(val key: String) {
    /** "true" or "false": whether the user is logged in. */
    LoggedIn("logged_in"),
}
