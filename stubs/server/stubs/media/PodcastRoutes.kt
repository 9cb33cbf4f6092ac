// Stands in for the podcast episode endpoints of the media SDK's MyChannels World API (the hosts
// of MediaStandIn), which the audio player calls to resolve and queue an episode:
//  - GET /v3/podcast/podcast_episodes/{id}: the episode (data/episodes/{id}.json); its audioUrl
//    "stream:{file}" is answered with this host's /streams/{file} URL. An unknown id gets 404.
//  - GET /v3/podcast/podcast_episodes/{id}/next_in_show: the later episodes of the same show, by
//    episode number.
//  - GET /v3/car/podcasts/recent_episodes: all episodes, newest first (the car's search falls back to these).
//  - GET /streams/{file}: a short local audio file (data/streams/), so the player has a stream; each
//    file asked for is kept in [streamed].
package stubs.media

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okio.Buffer

object PodcastRoutes {
    private val data = File("stubs/server/stubs/media/data")
    private val name = Regex("[A-Za-z0-9_.-]+")

    /** The stream files the players asked for, in order. */
    val streamed = CopyOnWriteArrayList<String>()

    /** The answer for a podcast or stream path, or null when the path is not one of these. */
    fun handle(request: RecordedRequest): MockResponse? {
        val path = request.url.encodedPath
        val parts = path.trim('/').split('/')
        return when {
            request.method != "GET" -> null
            path.startsWith("/streams/") -> stream(parts.last())
            path.startsWith("/v3/podcast/podcast_episodes/") && parts.size == 4 ->
                episode(parts[3], request)?.let { json(it.toString()) } ?: MockResponse.Builder().code(404).build()
            path.startsWith("/v3/podcast/podcast_episodes/") && parts.size == 5 && parts[4] == "next_in_show" ->
                nextInShow(parts[3], request)
            path == "/v3/car/podcasts/recent_episodes" -> recentEpisodes(request)
            else -> null
        }
    }

    private fun episode(id: String, request: RecordedRequest): JsonObject? {
        val file = File(data, "episodes/$id.json")
        if (!id.matches(name) || !file.isFile) return null
        val episode = JsonParser.parseString(file.readText()).asJsonObject
        val item = episode["podcastEpisode"].asJsonObject
        val audio = item["audioUrl"]?.asString.orEmpty()
        if (audio.startsWith("stream:")) {
            item.addProperty("audioUrl", "https://${request.url.host}/streams/${audio.removePrefix("stream:")}")
        }
        return episode
    }

    private fun nextInShow(id: String, request: RecordedRequest): MockResponse {
        val current = episode(id, request)?.get("podcastEpisode")?.asJsonObject
            ?: return MockResponse.Builder().code(404).build()
        val show = current["show"].asJsonObject["id"].asString
        val number = current["episode"].asInt
        val later = File(data, "episodes").listFiles().orEmpty()
            .mapNotNull { episode(it.nameWithoutExtension, request) }
            .filter { it["podcastEpisode"].asJsonObject.let { e -> e["show"].asJsonObject["id"].asString == show && e["episode"].asInt > number } }
            .sortedBy { it["podcastEpisode"].asJsonObject["episode"].asInt }
        val body = JsonObject().apply { add("podcastEpisodes", com.google.gson.JsonArray().apply { later.forEach(::add) }) }
        return json(body.toString())
    }

    private fun recentEpisodes(request: RecordedRequest): MockResponse {
        val episodes = File(data, "episodes").listFiles().orEmpty()
            .mapNotNull { episode(it.nameWithoutExtension, request) }
            .sortedByDescending { it["podcastEpisode"].asJsonObject["publicationTimeStampMs"].asLong }
        return json(JsonObject().apply { add("episodes", com.google.gson.JsonArray().apply { episodes.forEach(::add) }) }.toString())
    }

    private fun stream(file: String): MockResponse {
        streamed.add(file)
        val stream = File(data, "streams/$file")
        if (!file.matches(name) || !stream.isFile) return MockResponse.Builder().code(404).build()
        return MockResponse.Builder().code(200).addHeader("Content-Type", "audio/wav")
            .body(Buffer().write(stream.readBytes())).build()
    }

    private fun json(body: String) =
        MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(body).build()
}
