/*
 * Models the video player widget's response, pairing the production to play with details of what
 * autoplays next, and always reports VideoPlayer as its component name.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

@Serializable
internal data class KijkPlayerResponse(
    val autoplayNext: AutoPlayNext,
    val production: AmaliaVideoProduction,
) : KijkWidgetComponent() {

    // Serialized with a default, but not part of equals/hashCode/toString/copy
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.VideoPlayer

    /**
     * Only firstItemPlayed must be non-null; title, description, nextUrl and image may each be
     * null.
     */
    @Serializable
    data class AutoPlayNext(
        val title: String?,
        val description: String?,
        val nextUrl: String?,
        val firstItemPlayed: Boolean,
        val image: Image?,
    )
}
