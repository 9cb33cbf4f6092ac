/*
 * Names four mountpoints, each with its own fixed path segment.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

enum class AmaliaKijkMountpoint(val path: String) {
    LIVE_SPORT(path = "live-sport"),
    PLAY(path = "play"),
    VIDEO(path = "video"),
    VIDEOS(path = "videos");
}
