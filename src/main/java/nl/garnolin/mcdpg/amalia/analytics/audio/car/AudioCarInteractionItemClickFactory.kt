package nl.garnolin.mcdpg.amalia.analytics.audio.car

/**
 * Builds 'teaser_click' events for the car lists. Each list is told apart only by its "list_id"
 * value.
 */
object AudioCarInteractionItemClickFactory {
    /**
     * Creates an instance of a 'teaser_click' event for the continue listening page
     *
     * @param contentId the podcast episode link
     * @param position the position in the list
     * @param totalNumberOfItems the total number of continue listening items within the list
     */
    fun createContinueListeningPageEvent(
        contentId: String,
        position: Int,
        totalNumberOfItems: Int
    ): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                // The fixed list ids are "recently_played", "featured", "recently_added" and
                // "radio". Series lists use "podcast_" plus the series id instead.
                params["list_id"] = "recently_played"
                params["content_id"] = contentId
                params["position"] = position
                params["total_number_of_items"] = totalNumberOfItems
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for the home page
     *
     * @param contentId the podcast episode link
     * @param position the position in the list
     * @param totalNumberOfItems the total number of home items within the list
     */
    fun createHomePageEvent(
        contentId: String,
        position: Int,
        totalNumberOfItems: Int
    ): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                params["list_id"] = "featured"
                params["content_id"] = contentId
                params["position"] = position
                params["total_number_of_items"] = totalNumberOfItems
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for the new episodes page
     *
     * @param contentId the podcast episode link
     * @param position the position in the list
     * @param totalNumberOfItems the total number of new episode items within the list
     */
    fun createNewEpisodesPageEvent(
        contentId: String,
        position: Int,
        totalNumberOfItems: Int
    ): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                params["list_id"] = "recently_added"
                params["content_id"] = contentId
                params["position"] = position
                params["total_number_of_items"] = totalNumberOfItems
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for the podcast series page
     *
     * @param contentId the podcast episode link
     * @param podcastSeriesId the series id
     * @param position the position in the list
     * @param totalNumberOfItems the total number of podcast episodes in the series
     */
    fun createPodcastSeriesPageEvent(
        contentId: String,
        podcastSeriesId: String,
        position: Int,
        totalNumberOfItems: Int
    ): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                params["content_id"] = contentId
                params["position"] = position
                params["total_number_of_items"] = totalNumberOfItems
                // This is the same key as in the other lists, but built from the id, e.g. series
                // "abc" gives "podcast_abc". An empty id gives a bare "podcast_".
                params["list_id"] = "podcast_$podcastSeriesId"
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for the radio page
     *
     * @param contentId the podcast episode link
     * @param position the position in the list
     * @param totalNumberOfItems the total number of radio items within the list
     */
    fun createRadioPageEvent(
        contentId: String,
        position: Int,
        totalNumberOfItems: Int
    ): AudioCarInteractionGenCodeTrackingEvent {
        return AudioCarInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioCarInteractionProvider.applyParams(params)
                params["list_id"] = "radio"
                params["content_id"] = contentId
                params["position"] = position
                params["total_number_of_items"] = totalNumberOfItems
            }
        )
    }
}
