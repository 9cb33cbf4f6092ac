/*
 * JSON conversion for the static config maps of ad slots.
 */
package app.ads.util

import org.json.JSONObject
import org.json.JSONTokener

/**
 * The static config of an ad slot as the JSON text that the config parser reads. A feed's ad item
 * hands its values on as text (each value's toString): a text that holds an object or a list, such
 * as the sizes, is read back as one.
 */
fun Map<*, *>.toConfigString(): String = JSONObject(mapValues { (_, value) -> value.readBack() }).toString()

/**
 * Example: the text [1,2] becomes a two-element JSONArray. Plain text, non-string values and
 * malformed text such as [1, are returned unchanged.
 */
private fun Any?.readBack(): Any? = (this as? String)?.trim()?.takeIf { it.startsWith("{") || it.startsWith("[") }
    ?.let { runCatching { JSONTokener(it).nextValue() }.getOrNull() } ?: this
