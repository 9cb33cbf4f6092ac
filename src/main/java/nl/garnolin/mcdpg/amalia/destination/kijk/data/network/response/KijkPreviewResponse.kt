/*
 * Holds a decoded production preview widget with a required image and an optional authLevel, which
 * is null when the field is absent.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
internal data class KijkPreviewResponse(
    val image: Image,
    val authLevel: String? = null,
) : KijkWidgetComponent() {
    /**
     * Tags every instance as ProductionPreview.
     */
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.ProductionPreview
}
