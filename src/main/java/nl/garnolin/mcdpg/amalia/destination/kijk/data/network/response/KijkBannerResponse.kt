/*
 * Models a serializable banner component holding an optional content id, a link and five image
 * sizes, tagged as Banner.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Images and link have no defaults, so decoding fails when either is missing.
 */
@Serializable
internal data class KijkBannerResponse(
    val contentId: String? = null,
    val images: Images,
    val link: KijkLinkResponse,
) : KijkComponent() {

    // Serialized, but not part of equals/hashCode/toString/copy
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.Banner

    /**
     * All five sizes are required.
     */
    @Serializable
    data class Images(
        val xlarge: Image,
        val large: Image,
        val medium: Image,
        val small: Image,
        val xsmall: Image,
    )
}
