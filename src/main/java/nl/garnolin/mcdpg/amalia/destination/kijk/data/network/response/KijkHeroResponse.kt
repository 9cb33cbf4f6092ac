/*
 * Holds one hero widget decoded with kotlinx.serialization, as a KijkWidgetComponent whose
 * component name is fixed to Hero.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBackgroundVideo
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Every property has a default, so a payload that omits a key still decodes, with null, false or
 * HeroType.Unknown in its place.
 */
@Serializable
internal data class KijkHeroResponse(
    val contentId: String? = null,
    val urn: String? = null,
    val title: String? = null,
    val description: String? = null,
    val callToActionText: String? = null,
    val productionCount: Int? = null,
    val pushEnabled: Boolean = false,
    val favouriteEnabled: Boolean = false,
    val posterImage: Image? = null,
    val backgroundImage: Image? = null,
    val backgroundVideoThumbnail: Image? = null,
    val backgroundVideo: AmaliaKijkBackgroundVideo? = null,
    val link: KijkLinkResponse? = null,
    val type: HeroType = HeroType.Unknown
) : KijkWidgetComponent() {

    /**
     * Fixed per class, so every hero instance reports Hero whatever its decoded fields hold.
     */
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.Hero

    @Suppress("EnumNaming")
    enum class HeroType {
        /**
         * Unknown is also the value `type` takes when the key is absent.
         */
        Album, Channel, Featured, Keyword, Segment, Show, Unknown
    }
}
