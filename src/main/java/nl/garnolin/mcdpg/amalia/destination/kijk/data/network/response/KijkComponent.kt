/*
 * Roots the sealed hierarchy of page components read from network responses, with decoding routed
 * through KijkComponentDeserializer; the subtypes shown here override componentName to identify
 * themselves.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkComponentDeserializer

@Serializable(with = KijkComponentDeserializer::class)
sealed class KijkComponent {

    /**
     * Stays Unknown for any subclass that does not override it.
     */
    open val componentName: ComponentName = ComponentName.Unknown

    @Serializable
    enum class ComponentName {
        Banner,
        Carousel,
        CountdownTimer,
        Disclaimer,
        GridList,
        Hero,
        LinkBar,
        LoadableList,
        LoginOrPaywallView,
        Meta,
        ProductionPreview,
        Section,
        Tile,
        VideoDetail,
        VideoPlayer,
        Unknown,
    }
}
