/*
 * Models the Details widget component; only description is required, and the other fields fall
 * back to null or an empty list when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

/**
 * Response object for the Details component of Kijk.
 */
@Serializable
data class KijkDetailsResponse(
    val title: String? = null,
    val description: String,
    val publicationTimestampMs: Long? = null,
    val liveEvent: KijkLiveEventResponse? = null,
    val links: List<KijkLinkBarResponse> = emptyList(),
) : KijkWidgetComponent() {

    /**
     * Every instance reports VideoDetail as its component name.
     */
    override val componentName: ComponentName = ComponentName.VideoDetail
}
