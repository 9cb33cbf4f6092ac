/*
 * Maps call-to-action kinds to the string sent as call_to_action_type.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

enum class VideoDestinationCallToActionType(val value: String) {
    BUTTON("button"),
    LINK("link");
}
