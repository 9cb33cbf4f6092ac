/*
 * Wraps the polymorphic component list serializer so that a field holding one component object,
 * rather than an array, still decodes as a list of one.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component

/**
 * Custom serializer that allows for single valued json to be deserialized into a list.
 */
object LenientComponentListSerializer : JsonTransformingSerializer<List<Component>>(
    tSerializer = ListSerializer(
        elementSerializer = ComponentDeserializer,
    ),
) {
    /**
     * Only decoding is changed. For example, {"componentName":"Hero"} becomes
     * [{"componentName":"Hero"}], while an array such as [] passes through unchanged.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element !is JsonArray) {
            JsonArray(listOf(element))
        } else {
            element
        }
    }
}
