/*
 * Builds the screen_info tracking event for the push onboarding screen from the shared provider
 * params plus fixed page fields.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

object GamesPlatformOnboardingPushFactory {
    /*
    Onboarding Push
     */

    /**
     * Core function to call when Push onboarding page is viewed
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // Runs first so the page keys below overwrite any clashing key.
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "onboarding-push"
        params["page_type"] = "overview"
        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params
        )
    }
}
