/*
 * Holds a decoded section widget: an optional title, subtitle and link, plus a nested list of
 * components. It is tagged with the Section component name.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkComponentListSerializer

@Serializable
internal data class KijkSectionResponse(
    val title: String? = null,
    val subTitle: String? = null,
    val link: KijkLinkResponse? = null,
    @Serializable(with = KijkComponentListSerializer::class)
    val content: List<KijkComponent> = emptyList(),
) : KijkWidgetComponent() {
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.Section
}
