package nl.garnolin.mcdpg.amalia.analytics.audio.destination

/**
 * Builds 'screen_info' events with a path that is derived from the content id.
 */
object AudioDestinationInteractionPageVisitFactory {
    /**
     * Creates an instance of a 'screen_info' event for a podcast or radio episode page
     *
     * @param episodeId the podcast episode id
     * @param podcastEpisodeTitle title of the podcast episode
     */
    fun createEpisodeEvent(
        episodeId: String,
        podcastEpisodeTitle: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "screen_info",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["title"] = podcastEpisodeTitle
                // For example, episode "42" gives "/podcasts/aflevering/42". The id is inserted
                // without any escaping.
                params["path"] = "/podcasts/aflevering/$episodeId"
            }
        )
    }

    /**
     * Creates an instance of a 'screen_info' event for the home page
     */
    fun createHomeEvent(): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "screen_info",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["path"] = "/podcasts"
                params["title"] = "Home"
            }
        )
    }

    /**
     * Creates an instance of a 'screen_info' event for a podcast series page
     *
     * @param podcastSeriesTitle title of the podcast series
     * @param seriesId the podcast series id
     */
    fun createSeriesEvent(
        podcastSeriesTitle: String,
        seriesId: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "screen_info",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["title"] = podcastSeriesTitle
                // For example, series "7" gives "/podcasts/7".
                params["path"] = "/podcasts/$seriesId"
            }
        )
    }
}
