package nl.garnolin.mcdpg.amalia.analytics.audio.car

/**
 * Builds car session and screen events. Open and close carry only the default params, so nothing
 * is added at all when no defaults source is set.
 */
object AudioCarInteractionStateFactory {
    /**
     * Creates an instance of a 'car_close' event
     */
    fun createCarCloseEvent(): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "car_close",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
            }
        )
    }

    /**
     * Creates an instance of a 'car_open' event
     */
    fun createCarOpenEvent(): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "car_open",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
            }
        )
    }

    /**
     * Creates an instance of a 'screen_info' event
     *
     * @param path the url of the carplay settings
     * @param title name of the carplay screen
     */
    fun createScreenInfoEvent(
        path: String,
        title: String
    ): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "screen_info",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                // These keys are written after the defaults, so they take precedence if the
                // defaults ever contain "path" or "title".
                params["path"] = path
                params["title"] = title
            }
        )
    }

    /**
     * Creates an instance of a 'search' event
     *
     * @param query the search query
     */
    fun createSearchEvent(query: String): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "search",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                // The query is passed through as given. An empty string is still sent.
                params["query"] = query
            }
        )
    }
}
