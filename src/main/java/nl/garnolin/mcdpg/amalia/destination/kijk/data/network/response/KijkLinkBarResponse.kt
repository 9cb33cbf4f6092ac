/*
 * Holds a link-bar component decoded with kotlinx.serialization, where every field except link has
 * a default and may be missing from the input.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
data class KijkLinkBarResponse(
    val contentId: String? = null,
    val urn: String? = null,
    val icon: String? = null,
    val productionCount: Int? = null,
    val pushEnabled: Boolean = false,
    val image: Image? = null,
    val link: KijkLinkResponse
) : KijkComponent() {
    /**
     * Always LinkBar, whatever values were decoded.
     */
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.LinkBar
}
