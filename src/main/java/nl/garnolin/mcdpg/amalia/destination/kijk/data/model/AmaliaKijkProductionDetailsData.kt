/*
 * Bundles a production's title with an optional description, publication timestamp and live event,
 * plus immutable lists of link bars and tags, as one widget component.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import kotlinx.collections.immutable.ImmutableList

public data class AmaliaKijkProductionDetailsData(
    val title: String,
    val description: String?,
    val publicationTimestamp: Long?,
    val liveEvent: AmaliaKijkLiveEventData?,
    val linkBars: ImmutableList<AmaliaKijkLinkBarData>,
    val tags: ImmutableList<AmaliaKijkTagData>,
) : AmaliaKijkWidgetComponent
