/*
 * Pairs a schema identifier with its JSON data and is serialized by the context converter into one
 * context string.
 */
package be.pellatix.tracking.snowplow

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContextObject(val schema: String, val data: JsonElement)
