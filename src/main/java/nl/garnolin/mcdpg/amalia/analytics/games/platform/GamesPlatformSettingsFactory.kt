/*
 * Builds the screen_info tracking event for the settings screen from the shared provider params
 * plus fixed page fields.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

object GamesPlatformSettingsFactory {
    /*
    Settings
     */

    /**
     * Core function to call when Settings page is viewed
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // Runs first so the page keys below win over any clashing key.
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "settings"
        params["page_type"] = "overview"
        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params
        )
    }
}
