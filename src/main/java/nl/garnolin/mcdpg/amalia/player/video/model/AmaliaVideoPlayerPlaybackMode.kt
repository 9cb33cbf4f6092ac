/*
 * Ways a video player can be shown, each paired with a fixed string id.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

enum class AmaliaVideoPlayerPlaybackMode(val id: String) {
    BackgroundVideo("backgroundvideo"),
    DestinationOverlay("destination-overlay"),
    NativeOverlay("native-overlay"),
    EmbedInline("embed-inline"),
}
