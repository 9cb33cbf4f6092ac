package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent

/**
 * Serializer for handling lists of [KijkComponent].
 * A component field may be either a JSON array or a single element.
 * This transformer extends [JsonTransformingSerializer] to ensure that all responses are
 * normalized into a JSON array before deserialization, and then delegating the list deserialization
 * to [KijkComponentDeserializer].
 *
 * Will wrap in an array any json body that is not already an array.
 */
internal object KijkComponentListSerializer : JsonTransformingSerializer<List<KijkComponent>>(
    ListSerializer(KijkComponentDeserializer),
) {
    /**
     * A single object becomes a one-element array, so {...} and [{...}] decode to the same list;
     * an existing array, including an empty one, passes through unchanged.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        when (element) {
            is JsonArray -> element
            else -> JsonArray(listOf(element))
        }
}
