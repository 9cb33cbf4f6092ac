package app.device

import kotlin.reflect.full.createType
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/**
 * Converts an arbitrary value into a [JsonElement].
 * Strings holding strict booleans (`"true"/"false"`) become boolean [JsonPrimitive]s,
 * and strings that look like JSON arrays or objects are parsed.
 */
fun Any?.toJsonElement(): JsonElement = when (val value = this) {
    null -> JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is String -> parseStringValue(value)
    is Array<*> -> buildJsonArray { value.forEach { add(it.toJsonElement()) } }
    is List<*> -> buildJsonArray { value.forEach { add(it.toJsonElement()) } }
    is Map<*, *> -> buildJsonObject {
        // Keys become strings via toString(), so a null key becomes "null" and keys with equal
        // text overwrite each other.
        value.forEach { (k, v) -> put(k.toString(), v.toJsonElement()) }
    }

    else -> Json.encodeToJsonElement(serializer(value::class.createType()), value)
}

/**
 * Parses strict boolean strings and strings that look like a JSON array or object;
 * anything else, including text that fails to parse, stays a string primitive.
 */
private fun parseStringValue(value: String): JsonElement = when {
    // Only exact lowercase "true" or "false" become booleans; "True" or "1" stay strings.
    value.toBooleanStrictOrNull()?.let { it in listOf(true, false) } == true -> JsonPrimitive(
        value.toBooleanStrict()
    )

    // Text that looks like JSON but fails to parse falls back to the raw string instead of
    // throwing.
    value.isJsonLike() -> try {
        Json.decodeFromString<JsonElement>(value)
    } catch (e: IllegalArgumentException) {
        JsonPrimitive(value)
    }

    else -> JsonPrimitive(value)
}

private fun String.isJsonLike(): Boolean =
    isArrayLike() || isObjectLike()

// An array counts only when it is empty or its content starts like a JSON value.
private fun String.isArrayLike(): Boolean {
    // Both brackets are required, so "[1" or "1]" stay plain strings.
    if (!startsWith("[") || !endsWith("]")) return false
    val content = removeSurrounding("[", "]")
    if (content.isEmpty()) return true
    // "[1,2]" and "[\"a\"]" parse as arrays, while "[see note]" stays a string because its content
    // starts with a letter.
    return content.matches(
        Regex("^(?:true|false|[0-9\"]|\\[|\\{).*", RegexOption.IGNORE_CASE)
    )
}

private fun String.isObjectLike(): Boolean =
    startsWith("{") && endsWith("}")
