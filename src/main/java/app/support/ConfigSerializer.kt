package app.support

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.serializer
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.full.createType

/**
 * Retrieves a nested JSON object from this configuration map for the given [key].
 *
 * The value is converted to a [JsonElement]; if the result is a [JsonObject], it is returned.
 * Otherwise, this method returns `null`.
 *
 * @param key The key corresponding to the nested JSON object.
 * @return A [JsonObject] if the key contains a valid JSON object, otherwise `null`.
 */
fun HashMap<String, Any?>.jsonObject(key: String): JsonObject? {
    // A missing key, a null value and a non-object value all give null.
    val element = this[key]?.toJsonElement()
    return element as? JsonObject
}

/**
 * Retrieves a nested JSON object from the provided [jsonObject] by its [key].
 *
 * If the value corresponding to the [key] is a valid [JsonObject], it is returned.
 * Otherwise, returns `null`.
 *
 * @param jsonObject The parent JSON object from which to retrieve the nested object.
 * @param key The key associated with the nested JSON object.
 * @return A [JsonObject] if the value is a valid JSON object, otherwise `null`.
 */
fun getObjectOrNull(jsonObject: JsonObject?, key: String): JsonObject? =
    jsonObject?.get(key) as? JsonObject

/**
 * Retrieves a string value from the provided [jsonObject] using the specified [key].
 * Returns `null` if the value is not a valid [JsonPrimitive] or if the object is null.
 *
 * @param jsonObject The JSON object from which to retrieve the string value.
 * @param key The key whose associated value is to be returned.
 * @return The string value associated with the key, or `null` if not found or invalid.
 */
fun getStringOrNull(jsonObject: JsonObject?, key: String): String? =
    (jsonObject?.get(key) as? JsonPrimitive)?.contentOrNull

/**
 * A null input encodes as the JSON text null.
 */
fun serializableToJson(serializable: Any?, json: Json = Json): String {
    val jsonElement = serializable.toJsonElement()
    return json.encodeToString(JsonElement.serializer(), jsonElement)
}

/**
 * JsonElement is matched before List and Map because JsonArray and JsonObject implement them. This
 * returns existing elements as they are instead of rebuilding them.
 */
fun Any?.toJsonElement(): JsonElement {
    return when (this) {
        null -> JsonNull
        is JsonElement -> this
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Array<*> -> JsonArray(this.map { it.toJsonElement() })
        is List<*> -> JsonArray(this.map { it.toJsonElement() })
        is kotlin.collections.Map<*, *> -> JsonObject(this.entries.associate { it.key.toString() to it.value.toJsonElement() })
        is JSONObject -> JsonObject(
            keys().asSequence().associateWith { get(it).toJsonElement() }
        )
        is JSONArray -> JsonArray((0 until length()).map { get(it).toJsonElement() })
        JSONObject.NULL -> JsonNull
        else -> Json.encodeToJsonElement(serializer(this::class.createType()), this)
    }
}

/**
 * Primitives and JsonNull stay as JsonElement rather than unwrapping, e.g. {"a":[1]} becomes a Map
 * of "a" to a List holding JsonPrimitive 1.
 */
fun JsonElement.toPlainValue(): Any? = when (this) {
    is JsonArray -> map { it.toPlainValue() }
    is JsonObject -> mapValues { it.value.toPlainValue() }
    else -> this
}
