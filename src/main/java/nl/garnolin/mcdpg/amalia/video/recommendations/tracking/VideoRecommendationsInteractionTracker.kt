/*
 * Turns taps in the video overlay recommendations into interaction tracking events. Each public
 * method asks the factory for a builder with the VideoOverlay origin, a fixed event name and the
 * "video_overlay" scene, then adds that event's own parameters. It then builds the event and
 * passes it to the private dispatch, which converts it before handing it to the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class VideoRecommendationsInteractionTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val eventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {
    fun onShareClicked(productionId: String) {
        val eventBuilder: AmaliaInteractionTrackingEventBuilder = eventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoOverlay,
            name = VideoRecommendationsTrackingEventNames.ShareClicked,
            scene = "video_overlay"
        )
        // Shares carry only the content id, with no list, position or recommendation id, unlike
        // teaser clicks.
        eventBuilder.withShareParameters(contentId = productionId)
        dispatch(eventBuilder.build())
    }

    fun onTeaserClicked(
        productionId: String,
        recommendationId: String,
        position: Int
    ) {
        val eventBuilder: AmaliaInteractionTrackingEventBuilder = eventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoOverlay,
            name = VideoRecommendationsTrackingEventNames.TeaserClicked,
            scene = "video_overlay"
        )
        // The list name is a constant, so every teaser click reports the same list; the position
        // is passed through from the caller unchanged.
        eventBuilder.withTeaserParameters(
            contentId = productionId,
            list = "video overlay recommendations",
            positionItemInList = position
        )
        eventBuilder.withRecommendationId(recoId = recommendationId)

        dispatch(eventBuilder.build())
    }

    /**
     * Both events leave through this one method, so the conversion to the MCDPG event form happens
     * in a single place.
     */
    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
