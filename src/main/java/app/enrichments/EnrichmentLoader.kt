/*
 * Fetches one JSON document per creative id over HTTP and decodes it into a
 * CreativeEnrichmentModel. loadEnrichment rejects a missing id, builds the endpoint from the id,
 * and runs the request and decodeModel inside guardedCall. The loader holds only its Json instance
 * and HTTP client, so calls share no other state.
 */
package app.enrichments

import ads.device.Logger2
import http.HttpClient2
import app.serialization.JsonConfig
import app.util.guardedCall
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import kotlinx.serialization.json.Json

class EnrichmentLoader(
    private val json: Json = JsonConfig.json(),
    private val httpClient: HttpClient2 = HttpClient2(5000L)
) {
    companion object {
        fun create() = EnrichmentLoader()
    }
    private fun decodeModel(body: String?): CreativeEnrichmentModel? {
        return body?.let {
            // Decoding to the nullable type lets a body of JSON null give null instead of a model.
            json.decodeFromString<CreativeEnrichmentModel?>(it)
        }
    }

    suspend fun loadEnrichment(creativeId: String?): CreativeEnrichmentModel? {
        // A null or empty id returns null before any request is made.
        if (creativeId.isNullOrEmpty()) {
            Logger2.logDebug("creativeId was null or empty")
            return null
        }
        return guardedCall {
            val endpoint =
                "https://advertising-cdn.publisher.example/creative-enrichments/$creativeId.json"
            val timeoutMs = 5000L

            val body = httpClient.get(endpoint, timeoutMs)
            decodeModel(body)
        }
    }

}
