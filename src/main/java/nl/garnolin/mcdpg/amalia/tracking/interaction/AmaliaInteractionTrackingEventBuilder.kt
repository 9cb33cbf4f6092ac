package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Builder for [AmaliaInteractionTrackingEvent].
 *
 * @constructor Create new instance.
 * @param name The name of the event
 */
public class AmaliaInteractionTrackingEventBuilder(
    private val name: AmaliaInteractionTrackingEventName
) {
    /**
     * The origin stays Undefined unless withDefaultParameters is called. Builders made by the
     * factory always call it.
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined
    /**
     * All with* calls write into this single map, so the last write to a key wins. For example,
     * withContentId("a") followed by withShareParameters("b") leaves content_id as "b".
     */
    private val parameters: HashMap<String, String> = hashMapOf()

    /**
     * Build tracking event.
     *
     * @return The tracking event
     */
    public fun build(): AmaliaInteractionTrackingEvent {
        // The event receives this map itself, not a copy. Parameters added after build() will
        // therefore also show up in an event that was already built.
        return AmaliaInteractionTrackingEvent(
            name = name,
            origin = origin,
            parameters = parameters
        )
    }

    /**
     * With content id.
     */
    public fun withContentId(contentId: String) {
        parameters[AmaliaInteractionTrackingEvent.Content.Parameter.CONTENT_ID] = contentId
    }

    /**
     * With default parameters for video player.
     */
    public fun withDefaultParameters(
        origin: AmaliaTrackingEventOrigin,
        screenName: String?,
        isTablet: Boolean,
        scene: String
    ): AmaliaInteractionTrackingEventBuilder {
        // The origin is replaced every time this is called, not merged with the earlier value.
        this.origin = origin
        // A null screenName leaves any earlier screen_name value in place rather than removing it.
        if (screenName != null) {
            parameters[AmaliaInteractionTrackingEvent.Default.Parameter.SCREEN_NAME] = screenName
        }
        // Booleans are stored as the text "true" or "false", because all parameter values are
        // strings.
        parameters[AmaliaInteractionTrackingEvent.Default.Parameter.IS_TABLET] = isTablet.toString()
        parameters[AmaliaInteractionTrackingEvent.Default.Parameter.PLAYER_SCENE] = scene
        return this
    }

    /**
     * With recommendation id.
     *
     * @param recoId The recommendation ID.
     */
    public fun withRecommendationId(recoId: String) {
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.RECO_ID] = recoId
    }

    /**
     * With default parameters for share event.
     *
     * @param contentId The content ID
     * @param type The type of share event
     */
    public fun withShareParameters(
        contentId: String,
        type: String = AmaliaInteractionTrackingEvent.Teaser.Value.TYPE_PLAYER
    ) {
        // withContentId sets content_id, so a share event and a teaser event built on the same
        // builder share a single content_id.
        withContentId(contentId)
        parameters[AmaliaInteractionTrackingEvent.Share.Parameter.TYPE] = type
    }

    /**
     * With default parameters for teaser event.
     *
     * @param contentId The content ID
     * @param list The list
     * @param positionItemInList Position of the asset selected in the list.
     * @param positionListInPage Position of the list in a page
     * @param callToAction The call to action
     * @param type The type of teaser event
     */
    public fun withTeaserParameters(
        contentId: String,
        list: String,
        positionItemInList: Int,
        positionListInPage: Int? = null,
        callToAction: String? = null,
        type: String = AmaliaInteractionTrackingEvent.Teaser.Value.TYPE_PLAYER
    ) {
        withContentId(contentId)
        // Positions are stored as decimal text. For example, 3 becomes "3", and no check is made
        // on the range.
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.POSITION_ITEM_IN_LIST] =
            positionItemInList.toString()
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.LIST] = list
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.TYPE] = type
        // If an optional argument is null, its key is simply not written. Any value set by an
        // earlier call stays.
        if (positionListInPage != null) {
            parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.POSITION_LIST_IN_PAGE] =
                positionListInPage.toString()
        }
        if (callToAction != null) {
            parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.CALL_TO_ACTION] = callToAction
        }
    }
}
