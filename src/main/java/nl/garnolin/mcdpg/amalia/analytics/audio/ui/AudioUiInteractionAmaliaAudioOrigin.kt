/*
 * Screens a list add or remove event comes from; factories send value as screen_name.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

enum class AudioUiInteractionAmaliaAudioOrigin(
    val value: String
) {
    PODCAST_DESTINATION("podcast_destination"),
    PODCAST_PLAYER("podcast_player")
}
