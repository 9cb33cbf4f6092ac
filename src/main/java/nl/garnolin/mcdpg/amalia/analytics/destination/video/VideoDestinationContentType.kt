/*
 * Maps content kinds to the string sent as the content_type parameter.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

enum class VideoDestinationContentType(val value: String) {
    AUDIO_ITEM("audio-item"),
    AUDIO_SERIES("audio-series"),
    VIDEO_ITEM("video-item"),
    VIDEO_SERIES("video-series");
}
