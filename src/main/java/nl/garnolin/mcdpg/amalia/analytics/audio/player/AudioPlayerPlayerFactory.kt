/*
 * Turns an AudioPlayerCommonModel snapshot into named player tracking events. Every create method
 * follows one pattern: start a fresh map, let DefaultAudioPlayerProvider add its defaults, overlay
 * the model's toDict output, and wrap the result with a fixed event name. Because the model is
 * written second, its keys replace any same-named defaults, while keys the model omits, such as a
 * null position, leave the defaults in place. Only createErrorEvent takes an extra argument and
 * adds a parameter beyond the model.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

object AudioPlayerPlayerFactory {
    fun createAirplayEndedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        // A new map per call keeps events independent, so no event shares or changes another
        // event's parameters.
        val params: MutableMap<String, Any> = mutableMapOf()
        // Defaults go in first so they act only as fallbacks, and anything written afterwards
        // under the same key wins.
        DefaultAudioPlayerProvider.applyParams(params)
        // Overlaying the model replaces same-named defaults. For example, if the defaults hold
        // scene "x" and the model's scene value is "y", the event carries "y". If playerPosition
        // is null, a default player_position survives because toDict leaves that key out.
        params.putAll(common.toDict())
        // The mutable map is handed out under the read-only Map type, but it is the same instance
        // built above.
        return AudioPlayerGenCodeTrackingEvent("audioplayer_airplay_ended", params)
    }
    fun createAirplayStartedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("audioplayer_airplay_started", params)
    }
    fun createChromecastEndedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_chromecast_ended", params)
    }
    fun createChromecastStartedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_chromecast_started", params)
    }
    fun createEndedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_ended", params)
    }
    /**
     * Needs an AudioPlayerErrorId besides the model, and is the only factory method with a second
     * argument.
     */
    fun createErrorEvent(common: AudioPlayerCommonModel, playerErrorId: AudioPlayerErrorId): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        // Written last, so this id overrides any player_error_id the defaults or the model map may
        // have put.
        params["player_error_id"] = playerErrorId.value
        return AudioPlayerGenCodeTrackingEvent("player_error", params)
    }
    /**
     * Same three-step merge as the other events. Nothing here tracks intervals or timing, so the
     * caller decides when a heartbeat is due.
     */
    fun createHeartbeatEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_heartbeat", params)
    }
    fun createNextEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_next", params)
    }
    fun createPauseEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_pause", params)
    }
    fun createPlayEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_play", params)
    }
    fun createPreviousEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_previous", params)
    }
    fun createResumeEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_resume", params)
    }
    /**
     * The seeked event reports whatever playerPosition the passed model holds, and nothing here
     * records where playback was before the seek.
     */
    fun createSeekedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_seeked", params)
    }
    fun createStartedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
        val params: MutableMap<String, Any> = mutableMapOf()
        DefaultAudioPlayerProvider.applyParams(params)
        params.putAll(common.toDict())
        return AudioPlayerGenCodeTrackingEvent("player_started", params)
    }
}
