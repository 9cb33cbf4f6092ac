/*
 * Lists playback modes, each with a lowercase string in value; each constant name is that string
 * uppercased with hyphens turned into underscores, as with BACKGROUNDVIDEO, whose string has no
 * hyphen.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

public enum class VideoPlayerPlayerPlaybackMode(public val value: String) {
    ARTICLE_AUDIO_EMBED("article-audio-embed"),
    AUDIO_BUNDLE("audio-bundle"),
    BACKGROUNDVIDEO("backgroundvideo"),
    DESTINATION_INLINE("destination-inline"),
    DESTINATION_OVERLAY("destination-overlay"),
    EMBED_IFRAME("embed-iframe"),
    EMBED_INLINE("embed-inline"),
    EMBED_PLAYLIST("embed-playlist"),
    FUN("fun"),
    NATIVE_EMBED("native-embed"),
    NATIVE_OVERLAY("native-overlay")
}
