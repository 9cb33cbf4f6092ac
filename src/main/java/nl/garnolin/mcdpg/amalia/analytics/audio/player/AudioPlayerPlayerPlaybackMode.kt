/*
 * Lists the allowed player_playback_mode values. AudioPlayerCommonModel.toDict sends the
 * hyphenated value, such as article-audio-embed, never the constant name.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

/*
    Known values for the player_playback_mode parameter
 */
enum class AudioPlayerPlayerPlaybackMode(val value: String) {
    ARTICLE_AUDIO_EMBED("article-audio-embed"),
    AUDIO_BUNDLE("audio-bundle"),
    EMBED_INLINE("embed-inline"),
    EMBED_PLAYLIST("embed-playlist"),
    NATIVE_OVERLAY("native-overlay"),
    UNKNOWN("unknown");
}
