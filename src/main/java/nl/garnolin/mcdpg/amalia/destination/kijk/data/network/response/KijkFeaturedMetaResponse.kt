/*
 * Holds a meta widget decoded with kotlinx.serialization. Every property has a default, so missing
 * JSON keys become null or empty lists, and componentName is always Meta.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class KijkFeaturedMetaResponse(
    val title: String? = null,
    val description: String? = null,
    val publicationTimestampMs: Long? = null,
    val liveEvent: KijkLiveEventResponse? = null,
    val links: List<KijkLinkBarResponse> = emptyList(),
    val tags: List<KijkTagResponse> = emptyList(),
) : KijkWidgetComponent() {
    override val componentName: ComponentName = ComponentName.Meta
}
