package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Factory for player interaction events. It builds its params with the same layering as the
 * playback factory: defaults, then fixed keys, then the props.
 */
public object VideoPlayerPlayerInteractionsFactory {

    /**
     * Create a player_click_to_description event.
     * @param contentId the id of the content, i.e. video, playlist, franchise, article-id, etc.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerClickToDescriptionEvent(
        contentId: String,
        playerProps: VideoPlayerPlayerPropsModel
    ): VideoPlayerGenCodeTrackingEvent {
        // contentId is written before the props, so a "content_id" key returned by toDict() would
        // override the argument.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_click_to_description"
        params["content_id"] = contentId
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_click_to_description", paramsMap = params)
    }

    /**
     * Create a player_click_to_fullscreen event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerClickToFullscreenEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        // This hardcoded "video" matches VideoPlayerPlayerContentType.VIDEO.value. Because the
        // props are merged after it, a content_type key in the props wins over this value.
        params["content_type"] = "video"
        params["name"] = "player_click_to_fullscreen"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_click_to_fullscreen", paramsMap = params)
    }

    /**
     * Create a player_click_to_player event.
     * @param contentId the id of the content, i.e. video, playlist, franchise, article-id, etc.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerClickToPlayerEvent(
        contentId: String,
        playerProps: VideoPlayerPlayerPropsModel
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        // contentId is written before the props, so a "content_id" key in the props would override
        // it.
        params["name"] = "player_click_to_player"
        params["content_id"] = contentId
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_click_to_player", paramsMap = params)
    }

    /**
     * Create a player_clickout event.
     * @param contentId the id of the content, i.e. video, playlist, franchise, article-id, etc.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerClickoutEvent(
        contentId: String,
        playerProps: VideoPlayerPlayerPropsModel
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        // contentId is written before the props, so a "content_id" key in the props would override
        // it.
        params["name"] = "player_clickout"
        params["content_id"] = contentId
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_clickout", paramsMap = params)
    }

    /**
     * Create a player_mini_close event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerMiniCloseEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_mini_close"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_mini_close", paramsMap = params)
    }

    /**
     * Create a player_mini_open_fullscreen event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerMiniOpenFullscreenEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_mini_open_fullscreen"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_mini_open_fullscreen", paramsMap = params)
    }

    /**
     * Create a player_rotate_to_fullscreen event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerRotateToFullscreenEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        // This is the same fixed content_type as the click-to-fullscreen event, and the props can
        // override it in the same way.
        params["content_type"] = "video"
        params["name"] = "player_rotate_to_fullscreen"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_rotate_to_fullscreen", paramsMap = params)
    }

    /**
     * Create a player_video_quality_selected event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerVideoQualitySelectedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // The selected quality is not a param of this method. Only the props can carry it.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_video_quality_selected"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_video_quality_selected", paramsMap = params)
    }

    /**
     * Create a player_view_show_description event.
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerViewShowDescriptionEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Defaults first, then the name, then the props, where later keys win.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_view_show_description"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_view_show_description", paramsMap = params)
    }
}
