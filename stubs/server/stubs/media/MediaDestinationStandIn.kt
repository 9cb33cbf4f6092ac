// Stands in for the content APIs of the media SDK's destinations, from the data files under
// data/kijk, data/podcast and data/games:
//  - the video ("kijk") widget API on the MyChannels World hosts (handed on by MediaStandIn):
//    GET /widgets/{v1|v2}/{wall}/{featured|shows|shows/{id}|productions/{id}|playlists/{id}|
//    keywords/{id}|segments/{id}} answers data/kijk/{wall}/{path}.json; an unknown page gets 404.
//    The walls: midform (the video tab's, and the play and videos links') and shortform (the
//    video links': its home and the productions it links to).
//  - the podcast API on the same hosts: GET /v5/podcast/featured (data/podcast/featured.json);
//    GET /v4/podcast/podcasts/{id}?pageSize= builds the series page from data/podcast/series/{id}.json
//    with its first pageSize episodes, /v4/podcast/podcasts/{id}/next?offset=&pageSize= the next
//    episodes, GET /v4/podcast/podcast_episodes/{id} the page of the episode found in a series.
//  - the games BFF (bff.api.example and its preview/develop hosts): GET /api/games/{version}/...
//    answers data/games/bff/{path}.json inside the BFF envelope; POST .../logs is kept in [gameLogs].
//  - the legacy game API (games.amalia.example): GET /v1/games/{id} and /v1/genres/{genre}/games
//    (in the file's order, newest first; ?limit=) from data/games/games.json, POST /v1/game_events kept in [gameEvents];
//    GET /play/{id}.html is the game page itself (data/games/pages/{id}.html, a plain HTML page).
package stubs.media

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

/**
 * Maps GET paths onto JSON files under data, read afresh per request. It returns 404 when a path
 * segment holds characters other than letters, digits, dot, dash and underscore, or is '.' or
 * '..'. Podcast series and episode pages are assembled from the series files, paging episodes by
 * offset and pageSize (15 by default). Game log and event posts are appended to in-memory lists in
 * arrival order and answered with an empty result. mcWorld returns null for paths it does not
 * serve, leaving the reply to its caller.
 */
object MediaDestinationStandIn {
    private val BFF_HOSTS = listOf("bff.api.example", "bff-preview.api.example", "bff-develop.example")
    private val GAME_HOSTS = listOf("games.amalia.example", "games-acc.amalia.example")
    private val data = File("stubs/server/stubs/media/data")
    private val safe = Regex("[A-Za-z0-9_.-]+")

    /** The bodies of the games BFF log posts and the legacy game events received, oldest first. */
    val gameLogs = CopyOnWriteArrayList<String>()
    val gameEvents = CopyOnWriteArrayList<String>()

    fun register() {
        BFF_HOSTS.forEach { StandIns.register(it, ::bff) }
        GAME_HOSTS.forEach { StandIns.register(it, ::legacyGames) }
    }

    /** The kijk and podcast paths of the MyChannels World hosts; null for any other path. */
    fun mcWorld(request: RecordedRequest): MockResponse? {
        val path = request.url.pathSegments
        if (request.method != "GET") return null
        return when {
            path.size >= 3 && path[0] == "widgets" && path[1] in setOf("v1", "v2") -> file("kijk/" + path.drop(2).joinToString("/"))
            path == listOf("v5", "podcast", "featured") -> file("podcast/featured")
            path.take(3) == listOf("v4", "podcast", "podcasts") && path.size in 4..5 -> series(request, path[3], next = path.size == 5)
            path.take(3) == listOf("v4", "podcast", "podcast_episodes") && path.size == 4 -> episode(path[3])
            else -> null
        }
    }

    private fun series(request: RecordedRequest, id: String, next: Boolean): MockResponse {
        val series = json("podcast/series/$id") ?: return status(404)
        val episodes = series.getAsJsonArray("episodes")
        val pageSize = request.url.queryParameter("pageSize")?.toIntOrNull() ?: 15
        val offset = if (next) request.url.queryParameter("offset")?.toIntOrNull() ?: 0 else 0
        val page = JsonArray().apply { episodes.drop(offset).take(pageSize).forEach { add(it) } }
        if (next) return ok(page.toString())
        val hero = JsonObject().apply {
            addProperty("componentName", "Hero")
            addProperty("type", "Show")
            addProperty("contentId", id)
            listOf("title", "description").forEach { add(it, series[it]) }
            add("posterImage", series["image"])
            addProperty("contentCount", episodes.size())
        }
        val list = component("LoadableList", page).apply {
            addProperty("contentCount", episodes.size())
            addProperty("loadMorePath", "/v4/podcast/podcasts/$id/next")
        }
        return ok(page(series, hero, component("Section", JsonArray().apply { add(list) })).toString())
    }

    private fun episode(id: String): MockResponse {
        val (series, episode) = data.resolve("podcast/series").listFiles().orEmpty().sortedBy { it.name }.asSequence()
            .map { JsonParser.parseString(it.readText()).asJsonObject }
            .flatMap { series -> series.getAsJsonArray("episodes").map { series to it.asJsonObject } }
            .firstOrNull { it.second["assetId"].asString == id } ?: return status(404)
        val meta = JsonObject().apply {
            addProperty("componentName", "Meta")
            listOf("title", "description", "publicationTimeStampMs").forEach { add(it.replace("TimeStamp", "Timestamp"), episode[it]) }
        }
        val paragraph = JsonObject().apply {
            addProperty("componentName", "Paragraph")
            addProperty("content", episode["description"]?.asString.orEmpty() + " (" + series["title"].asString + ")")
        }
        return ok(page(episode, meta, component("Section", JsonArray().apply { add(paragraph) })).toString())
    }

    private fun page(source: JsonObject, featured: JsonObject, section: JsonObject) = JsonObject().apply {
        addProperty("componentName", "Page")
        add("title", source["title"])
        add("featured", JsonArray().apply { add(featured) })
        add("content", JsonArray().apply { add(section) })
        source["shareUrl"]?.let { url ->
            add("shareInfo", JsonObject().apply { add("title", source["title"]); add("url", url) })
        }
    }

    private fun component(name: String, content: JsonArray) = JsonObject().apply {
        addProperty("componentName", name)
        add("content", content)
    }

    private fun bff(request: RecordedRequest): MockResponse {
        val path = request.url.pathSegments
        if (path.size < 4 || path[0] != "api" || path[1] != "games") return status(404)
        if (request.method == "POST" && path[3] == "logs") {
            gameLogs.add(request.body?.utf8().orEmpty())
            return ok(bffEnvelope("{}"))
        }
        if (request.method != "GET") return status(405)
        return read("games/bff/" + path.drop(3).joinToString("/"))?.let { ok(bffEnvelope(it)) } ?: status(404)
    }

    /** The BFF answers each result inside its envelope (status code, response type, result). */
    private fun bffEnvelope(result: String) = """{"statusCode":200,"response":"Success","result":$result}"""

    private fun legacyGames(request: RecordedRequest): MockResponse {
        val path = request.url.pathSegments
        val games = { JsonParser.parseString(File(data, "games/games.json").readText()).asJsonArray.map { it.asJsonObject } }
        return when {
            request.method == "POST" && path == listOf("v1", "game_events") -> {
                gameEvents.add(request.body?.utf8().orEmpty())
                ok("{}")
            }
            request.method != "GET" -> status(405)
            path.size == 3 && path[0] == "v1" && path[1] == "games" ->
                games().firstOrNull { it["id"].asString == path[2] }?.let { ok(JsonObject().apply { add("game", it) }.toString()) } ?: status(404)
            path.size == 4 && path[0] == "v1" && path[1] == "genres" && path[3] == "games" -> {
                val limit = request.url.queryParameter("limit")?.toIntOrNull() ?: Int.MAX_VALUE
                val found = games().filter { it["genre"].asJsonObject["id"].asString == path[2] }.take(limit)
                ok(JsonObject().apply { add("games", JsonArray().apply { found.forEach { add(it) } }) }.toString())
            }
            path.size == 2 && path[0] == "play" && path[1].endsWith(".html") && path[1].matches(safe) -> {
                val page = File(data, "games/pages/${path[1]}")
                if (page.isFile) MockResponse.Builder().code(200).addHeader("Content-Type", "text/html").body(page.readText()).build() else status(404)
            }
            else -> status(404)
        }
    }

    private fun json(name: String): JsonObject? = read(name)?.let { JsonParser.parseString(it).asJsonObject }

    private fun read(name: String): String? {
        if (!name.split("/").all { it.matches(safe) && it != ".." && it != "." }) return null
        return File(data, "$name.json").takeIf { it.isFile }?.readText()
    }

    private fun file(name: String) = read(name)?.let(::ok) ?: status(404)

    private fun ok(body: String) = MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(body).build()

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
