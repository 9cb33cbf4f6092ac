package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Represents a polymorphic component within a dynamic touch point, which can either
 * be a [DynamicBundleComponent], an [EmptyComponent] or an unsupported [UnknownComponent].
 * The concrete type is chosen based on the component name.
 */
@Serializable(with = DynamicTouchPointComponentDto.DynamicTouchPointComponentDtoSerializer::class)
internal sealed interface DynamicTouchPointComponentDto {

    /**
     * Represents a dynamic bundle component in the touchpoint response.
     *
     * @property payload The bundle data.
     */
    @Serializable
    data class DynamicBundleComponent(
        val payload: DynamicBundleDto,
    ) : DynamicTouchPointComponentDto

    /**
     * Represents an empty component.
     */
    @Serializable
    object EmptyComponent : DynamicTouchPointComponentDto

    /**
     * Represents an unknown or unsupported component type.
     * This serves as a fallback during deserialization.
     */
    @Serializable
    object UnknownComponent : DynamicTouchPointComponentDto

    /**
     * Custom deserializer for [DynamicTouchPointComponentDto], which selects the correct subtype
     * based on the "componentName" field in the JSON.
     *
     * Supported values:
     * - "DynamicBundle" → [DynamicBundleComponent]
     * - "Empty" → [EmptyComponent]
     *
     * Falls back to [UnknownComponent] if the value is unrecognized.
     */
    object DynamicTouchPointComponentDtoSerializer :
        JsonContentPolymorphicSerializer<DynamicTouchPointComponentDto>(DynamicTouchPointComponentDto::class) {

        /**
         * Only the JSON content picks the subtype, so an unrecognised or absent name never fails
         * here and yields UnknownComponent. A name that matches still fails later if the chosen
         * serializer cannot read the object, for example a "DynamicBundle" without a payload.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DynamicTouchPointComponentDto> {
            // jsonObject throws if the element is not a JSON object, and jsonPrimitive throws if
            // componentName is an object or array. A missing key gives null, and a JSON null gives
            // the string "null", and both fall through to UnknownComponent.
            val value = element.jsonObject["componentName"]?.jsonPrimitive?.content
            // Matching is exact and case-sensitive, so "dynamicBundle" is treated as unknown.
            return when (value) {
                "DynamicBundle" -> DynamicTouchPointComponentDto.DynamicBundleComponent.serializer()
                "Empty" -> DynamicTouchPointComponentDto.EmptyComponent.serializer()
                else -> DynamicTouchPointComponentDto.UnknownComponent.serializer()
            }
        }
    }

}
