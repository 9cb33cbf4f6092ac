/*
 * Models a loadable list section: an optional path for loading more, and tiles decoded by a custom
 * list serializer.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkComponentListSerializer

/**
 * Missing fields decode to a null path or an empty list.
 */
@Serializable
internal data class KijkLoadableListResponse(
    val loadMorePath: String? = null,
    @Serializable(with = KijkComponentListSerializer::class)
    val content: List<KijkTileResponse> = listOf(),
) : KijkSectionComponent() {

    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.LoadableList
}
