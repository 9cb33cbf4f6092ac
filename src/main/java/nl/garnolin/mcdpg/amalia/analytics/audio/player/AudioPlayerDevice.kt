package nl.garnolin.mcdpg.amalia.analytics.audio.player

/*
    Known values for the player_playback_device parameter
 */
enum class AudioPlayerDevice(val value: String) {
    AIRPLAY("airplay"),
    ANDROID("android"),
    CHROMECAST("chromecast"),
    IOS("ios");
}
