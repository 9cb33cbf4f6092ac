/*
 * Chooses the concrete response serializer for one component JSON element by reading its
 * "componentName" string and matching it against the ComponentName entries.
 * KijkComponentListSerializer wraps this object in a ListSerializer, so it runs once per list
 * element. Any element whose name is missing or unmatched gets the KijkUnknownComponent serializer
 * instead of an error. For example, {"componentName":"Hero"} selects KijkHeroResponse, while
 * "hero" or a missing key selects KijkUnknownComponent.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkAuthViewResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkBannerResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkCarouselResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent.ComponentName
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkCountdownResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkDetailsResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkDisclaimerResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkFeaturedMetaResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkGridListResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkHeroResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLinkBarResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLoadableListResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPlayerResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPreviewResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkSectionResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkTileResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkUnknownComponent

/**
 * Serializer for deserializing JSON into the appropriate [KijkComponent] instance based on the "componentName" field in the JSON.
 */
internal object KijkComponentDeserializer : JsonContentPolymorphicSerializer<KijkComponent>(KijkComponent::class) {
    /**
     * JSON key whose string value decides the concrete component type.
     */
    private const val KEY_COMPONENT_NAME = "componentName"

    /**
     * Only picks the strategy; the caller then decodes the same element with the returned
     * serializer.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<KijkComponent> {
        // An array or primitive becomes null here, so it falls through to the unknown branch
        // instead of failing the cast.
        val jsonObject = element as? JsonObject
        // A missing key also yields null.
        val jsonValue = jsonObject?.get(KEY_COMPONENT_NAME)
        // jsonPrimitive throws if the value is an object or array, so a non-string name is not
        // treated as unknown.
        val componentName = jsonValue?.jsonPrimitive?.content
        // Compares against the enum's Kotlin name, case-sensitively. "Carousel" matches
        // ComponentName.Carousel; "carousel" or null finds nothing.
        val componentNameEnum = ComponentName.entries.find { it.name == componentName }

        // The when covers every entry plus null, so adding a ComponentName entry will not compile
        // until it gets a branch here.
        return when (componentNameEnum) {
            // A name that matches no entry, or no name at all, lands here.
            null -> KijkUnknownComponent.serializer()
            ComponentName.Banner -> KijkBannerResponse.serializer()
            ComponentName.Carousel -> KijkCarouselResponse.serializer()
            ComponentName.CountdownTimer -> KijkCountdownResponse.serializer()
            ComponentName.Disclaimer -> KijkDisclaimerResponse.serializer()
            ComponentName.GridList -> KijkGridListResponse.serializer()
            ComponentName.Hero -> KijkHeroResponse.serializer()
            ComponentName.LinkBar -> KijkLinkBarResponse.serializer()
            ComponentName.LoadableList -> KijkLoadableListResponse.serializer()
            ComponentName.LoginOrPaywallView -> KijkAuthViewResponse.serializer()
            ComponentName.Meta -> KijkFeaturedMetaResponse.serializer()
            ComponentName.ProductionPreview -> KijkPreviewResponse.serializer()
            ComponentName.Section -> KijkSectionResponse.serializer()
            ComponentName.Tile -> KijkTileResponse.serializer()
            ComponentName.VideoDetail -> KijkDetailsResponse.serializer()
            ComponentName.VideoPlayer -> KijkPlayerResponse.serializer()
            // An explicit Unknown name maps to the same fallback as an unmatched one.
            ComponentName.Unknown -> KijkUnknownComponent.serializer()
        }
    }
}
