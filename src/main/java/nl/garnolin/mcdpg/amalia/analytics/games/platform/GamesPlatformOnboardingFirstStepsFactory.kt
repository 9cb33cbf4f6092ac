package nl.garnolin.mcdpg.amalia.analytics.games.platform

/**
 * Builds the screen view event for the first-steps onboarding page.
 */
object GamesPlatformOnboardingFirstStepsFactory {
    /*
    Onboarding First Steps
     */

    /**
     * Core function to call when First Steps onboarding page is viewed
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // The shared defaults are applied before the page keys so that the page keys win on a
        // clash.
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "onboarding-first-steps"
        params["page_type"] = "overview"
        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }
}
