/*
 * Holds the three page fields that tracking events carry and turns them into the map of event
 * keys. The companion gives fixed values for app startup and the onboarding privacy wall.
 */
package app.tracking2

/**
 * The page fields the events carry until the next screen_info replaces them.
 */
class TrackingParams(
    val pageType: String,
    val pageScreenName: String,
    val pageNavpath: String,
) {
    /**
     * These key names are what every event receives, so renaming one changes the field that is
     * sent.
     */
    fun toMap(): Map<String, String> = mapOf(
        "page_type" to pageType,
        "page_screen_name" to pageScreenName,
        "page_navpath" to pageNavpath,
    )

    companion object {
        /** The start of the app, before the first screen reports itself. */
        fun startupParams() = TrackingParams("startup", "startup", "|Startup|")

        /** The privacy wall shown during onboarding. */
        fun pageParams() = TrackingParams("privacywall", "privacywall", "|PrivacyWall|")
    }
}
