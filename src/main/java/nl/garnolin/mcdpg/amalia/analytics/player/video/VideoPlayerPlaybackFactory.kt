package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Factory for creating playback events.
 */
public object VideoPlayerPlaybackFactory {

    /**
     * Create a player_canceled_next event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerCanceledNextEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // The map is built fresh on each call, so events never share params. Keys are written in
        // three layers: provider defaults, then the event name, then the props. A later write wins
        // on the same key.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        // This is written before the props are merged, so a "name" key returned by toDict() would
        // replace it. The eventName passed below is a separate argument and is not affected.
        params["name"] = "player_canceled_next"
        // putAll runs last, so every props value overrides any default or fixed key with the same
        // name. mutableMapOf keeps insertion order, so defaults come first when the map is
        // iterated.
        params.putAll(playerProps.toDict())
        // The event name appears twice, as the "name" param and as eventName. Both literals must
        // change together, or the two will disagree.
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_canceled_next", paramsMap = params)
    }

    /**
     * Create a player_ended event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerEndedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Same layering as the other factory methods: defaults, then the name, then the props,
        // where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_ended"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_ended", paramsMap = params)
    }

    /**
     * Create a player_heartbeat event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerHeartbeatEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Heartbeat events differ from the others only by their name. The payload is whatever the
        // provider defaults and the props hold at call time.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_heartbeat"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_heartbeat", paramsMap = params)
    }

    /**
     * Create a player_loaded event. This event should only be created once - when the player loads for the first time in a session.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerLoadedFiredOnceEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Nothing here enforces the once-per-session rule in the doc above. Each call returns a
        // new event, so the caller must keep track of whether it already fired.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_loaded"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_loaded", paramsMap = params)
    }

    /**
     * Create a player_looped event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerLoopedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // The pattern is the same as the rest of this factory. Only the name literal changes
        // between methods.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_looped"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_looped", paramsMap = params)
    }

    /**
     * Create a player_mute event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerMuteEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Mute and unmute are separate event names. The mute state itself is not added here, so
        // only the props can carry it.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_mute"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_mute", paramsMap = params)
    }

    /**
     * Create a player_next event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerNextEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_next"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_next", paramsMap = params)
    }

    /**
     * Create a player_pause event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerPauseEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_pause"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_pause", paramsMap = params)
    }

    /**
     * Create a player_play event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerPlayEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_play"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_play", paramsMap = params)
    }

    /**
     * Create a player_previous event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerPreviousEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_previous"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_previous", paramsMap = params)
    }

    /**
     * Create a player_resume event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerResumeEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_resume"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_resume", paramsMap = params)
    }

    /**
     * Create a player_seeked event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerSeekedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // No seek position is added here. Any position data has to come from the props.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_seeked"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_seeked", paramsMap = params)
    }

    /**
     * Create a player_started event. This event should only be created once - when the player loads with playback for the first time in a session.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerStartedFiredOnceEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // As with player_loaded, the once-per-session rule is left to the caller. Each call builds
        // a new event.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_started"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_started", paramsMap = params)
    }

    /**
     * Create a player_stop event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerStopEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_stop"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_stop", paramsMap = params)
    }

    /**
     * Create a player_subtitles_changed event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerSubtitlesChangedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // The chosen subtitle track is not a param of this method. Only the props can carry it.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_subtitles_changed"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_subtitles_changed", paramsMap = params)
    }

    /**
     * Create a player_unmute event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerUnmuteEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Unmute is the counterpart of player_mute and uses the same layering.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_unmute"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_unmute", paramsMap = params)
    }
}
