/*
 * Holds the two interaction event names the recommendations tracker sends: one for a teaser click
 * and one for a player share.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal object VideoRecommendationsTrackingEventNames {
    val TeaserClicked = AmaliaInteractionTrackingEventName("teaser_click")
    val ShareClicked = AmaliaInteractionTrackingEventName("player_share")
}
