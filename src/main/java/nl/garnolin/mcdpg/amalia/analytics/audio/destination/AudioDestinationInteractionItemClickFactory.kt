package nl.garnolin.mcdpg.amalia.analytics.audio.destination

/**
 * Builds 'teaser_click' events for the destination pages. "list" combines a fixed prefix with the
 * section title, e.g. "audio-list_Nieuws".
 */
object AudioDestinationInteractionItemClickFactory {
    /**
     * Creates an instance of a 'teaser_click' event for an album
     *
     * @param contentId the podcast series link (or id)
     * @param positionItemInList the position of the series item within the series list
     * @param positionListInPage the position of the series list within the series page
     * @param sectionTitle title of the series list
     */
    fun createAlbumOpenEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int,
        sectionTitle: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                // Album and highlight events are typed "audio-series". Episode and bundle events
                // are typed "audio-item".
                params["type"] = "audio-series"
                params["content_id"] = contentId
                // "list_position" is where the list sits in the page. "position" is where the item
                // sits in the list.
                params["list_position"] = positionListInPage
                params["position"] = positionItemInList
                params["list"] = "audio-list_$sectionTitle"
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for an article audio bundle
     *
     * @param contentId the podcast episode link (or id)
     * @param positionItemInList the position of the episode within the bundle list
     * @param positionListInPage the position of the bundle list within the page
     * @param sectionTitle title of the series list
     */
    fun createElveNiaPlayEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int,
        sectionTitle: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                // Only the play events set "call_to_action". Open events leave it out, which is
                // the one thing that tells episode play apart from episode open.
                params["call_to_action"] = "afspelen"
                params["type"] = "audio-item"
                params["content_id"] = contentId
                params["list_position"] = positionListInPage
                params["position"] = positionItemInList
                // Bundles use the "audio-bundle_" prefix. Series and episode swimlanes share
                // "audio-series-swimlane_".
                params["list"] = "audio-bundle_$sectionTitle"
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for an Episode
     *
     * @param contentId the podcast series link (or id)
     * @param positionItemInList the position of the series item within the series list
     * @param positionListInPage the position of the series list within the series page
     * @param sectionTitle title of the series list
     */
    fun createEpisodeOpenEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int,
        sectionTitle: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["type"] = "audio-item"
                params["content_id"] = contentId
                params["list_position"] = positionListInPage
                params["position"] = positionItemInList
                // This is the same list format as in createEpisodePlayEvent and
                // createHighlightOpenEvent.
                params["list"] = "audio-series-swimlane_$sectionTitle"
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for an Episode
     *
     * @param contentId the podcast episode link (or id)
     * @param positionItemInList the position of the episode within the series list
     * @param positionListInPage the position of the series list within the series page
     * @param sectionTitle title of the series list
     */
    fun createEpisodePlayEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int,
        sectionTitle: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["call_to_action"] = "afspelen"
                params["type"] = "audio-item"
                params["content_id"] = contentId
                params["list_position"] = positionListInPage
                params["position"] = positionItemInList
                params["list"] = "audio-series-swimlane_$sectionTitle"
            }
        )
    }

    /**
     * Creates an instance of a 'teaser_click' event for a highlight
     *
     * @param contentId the podcast series link (or id)
     * @param positionItemInList the position of the series item within the series list
     * @param positionListInPage the position of the series list within the series page
     * @param sectionTitle title of the series list
     */
    fun createHighlightOpenEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int,
        sectionTitle: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "teaser_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["type"] = "audio-series"
                params["content_id"] = contentId
                params["list_position"] = positionListInPage
                params["position"] = positionItemInList
                params["list"] = "audio-series-swimlane_$sectionTitle"
            }
        )
    }
}
