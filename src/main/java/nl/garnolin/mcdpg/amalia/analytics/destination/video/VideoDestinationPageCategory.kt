/*
 * Page categories, each with a capitalised label string in value.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

enum class VideoDestinationPageCategory(val value: String) {
    AUDIO("Audio"),
    GAME("Game"),
    VIDEO("Video");
}
