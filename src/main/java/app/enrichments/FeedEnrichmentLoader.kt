/*
 * Fetches a JSON feed and copies chosen values out of it into a new JsonObject. fetchEnrichment
 * appends the query parameters to the feed URL with appendQuery and fetches the body.
 * extractFields parses the body once and resolves each entry of enrichment.fields, an output name
 * mapped to a dot path, with resolvePath. The result keeps the caller's field names, not the
 * feed's own structure.
 */
package app.enrichments

import http.HttpClient2
import app.serialization.JsonConfig
import app.util.guardedCall
import be.pellatix.advertising.banner.enrichments.models.FeedEnrichment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class FeedEnrichmentLoader(
    private val json: Json = JsonConfig.json(),
    private val httpClient: HttpClient2 = HttpClient2(5000L)
) {
    companion object {
        fun create() = FeedEnrichmentLoader()
    }

    private fun appendQuery(url: String, params: Map<String, String>?): String {
        return if (params == null) {
            url
        } else {
            // Keys and values are inserted as given, so {a=1, b=2} gives "url?a=1&b=2". An empty
            // but non-null map still appends a bare "?".
            val queryString = params.map { "${it.key}=${it.value}" }.joinToString("&")
            "$url?$queryString"
        }
    }

    private fun extractFields(
        body: String?, fields: Map<String, String>
    ): JsonObject? {
        if (body == null) {
            return null
        }
        val root = json.parseToJsonElement(body)
        // Every requested name appears in the output, with JsonNull where its path does not
        // resolve. For example, {title="items.0.name"} applied to {"items":[{"name":"x"}]} gives
        // {"title":"x"}.
        return JsonObject(fields.mapValues { (_, path) -> resolvePath(root, path) })
    }

    // Walks a dot-separated path through objects (by key) and arrays (by index); anything unresolvable yields JsonNull.
    private fun resolvePath(root: JsonElement, path: String): JsonElement {
        var current: JsonElement = root
        // An empty path splits into one empty segment, so an object root is looked up under the
        // key "".
        for (segment in path.split(".")) {
            current = when (current) {
                is JsonObject -> current[segment] ?: JsonNull
                is JsonArray -> {
                    // A non-numeric segment ends the walk. getOrNull turns negative or too-large
                    // indices into JsonNull.
                    val index = segment.toIntOrNull() ?: return JsonNull
                    current.getOrNull(index) ?: JsonNull
                }

                else -> return JsonNull
            }
        }
        // The resolved value may be a primitive, an object or an array.
        return current
    }

    suspend fun fetchEnrichment(
        enrichment: FeedEnrichment,
        params: Map<String, String>
    ): JsonObject? {
        return guardedCall {
            val endpoint = appendQuery(enrichment.url, params)
            val timeoutMs = 5000L

            val body = httpClient.get(endpoint, timeoutMs)
            extractFields(
                body,
                enrichment.fields
            )
        }
    }

}
