// Stands in for the video endpoints of the media SDK's MyChannels World API (the hosts of
// MediaStandIn), which the video player and the video recommendations screen call:
//  - GET /v1/embed/video/{id}: the production (data/videos/{id}.json).
//  - GET /v2/news/productions/{id}/recommendations: that production first, then the other
//    productions, newest first, each with its share info.
// A stream URL "stream:{file}" is answered with this host's /streams/{file} URL (PodcastRoutes);
// an unknown id gets 404.
package stubs.media

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object VideoRoutes {
    private val data = File("stubs/server/stubs/media/data/videos")
    private val name = Regex("[A-Za-z0-9_.-]+")

    /** The answer for a video path, or null when the path is not one of these. */
    fun handle(request: RecordedRequest): MockResponse? {
        val parts = request.url.encodedPath.trim('/').split('/')
        return when {
            request.method != "GET" -> null
            parts.size == 4 && parts.take(3) == listOf("v1", "embed", "video") ->
                production(parts[3], request)?.let { json(it) } ?: MockResponse.Builder().code(404).build()
            parts.size == 5 && parts.take(3) == listOf("v2", "news", "productions") && parts[4] == "recommendations" ->
                recommendations(parts[3], request)
            else -> null
        }
    }

    private fun production(id: String, request: RecordedRequest): JsonObject? {
        val file = File(data, "$id.json")
        if (!id.matches(name) || !file.isFile) return null
        val production = JsonParser.parseString(file.readText()).asJsonObject
        production["streams"]?.asJsonArray?.map { it.asJsonObject }?.forEach { stream ->
            val url = stream["url"].asString
            if (url.startsWith("stream:")) stream.addProperty("url", "https://${request.url.host}/streams/${url.removePrefix("stream:")}")
        }
        return production
    }

    private fun recommendations(id: String, request: RecordedRequest): MockResponse {
        val current = production(id, request) ?: return MockResponse.Builder().code(404).build()
        val others = data.listFiles().orEmpty().map { it.nameWithoutExtension }.filter { it != id }
            .mapNotNull { production(it, request) }.sortedByDescending { it["publicationTimestampMs"].asLong }
        val productions = JsonArray()
        (listOf(current) + others).forEach { production ->
            productions.add(JsonObject().apply {
                add("production", production)
                add("shareInfo", JsonObject().apply {
                    addProperty("url", production["shareUrl"].asString)
                    addProperty("title", production["title"].asString)
                })
            })
        }
        return json(JsonObject().apply { addProperty("recommendationId", "news:$id"); add("productions", productions) })
    }

    private fun json(body: JsonObject) =
        MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(body.toString()).build()
}
