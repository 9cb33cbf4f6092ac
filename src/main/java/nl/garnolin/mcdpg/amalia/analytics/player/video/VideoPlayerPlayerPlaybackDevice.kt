/*
 * Lists playback devices; each constant's value holds its lowercase string form.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

public enum class VideoPlayerPlayerPlaybackDevice(public val value: String) {
    AIRPLAY("airplay"),
    ANDROID("android"),
    CHROMECAST("chromecast"),
    IOS("ios"),
    TV("tv")
}
