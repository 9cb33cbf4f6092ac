// Stands in for the feed endpoints of the host's news API: sections (home, any section key, a
// region's key), dossiers, the region list, the sections menu, search, live
// scores, section recommendations and the read-later teasers. Each answer is the data file under
// data/feeds/ named by the key or id in the request (a key without a file gets 404); read-later
// teasers, live scores and recommendations are put together from the stored articles and matches
// of the ids asked (up to the size asked), search results from the stored articles and regions
// that match the query, in the order asked.
package stubs.news

import java.io.File
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object FeedRoutes {
    private const val DIR = "feeds"

    fun handle(request: RecordedRequest): MockResponse? {
        val url = request.url
        val segments = url.pathSegments.filter { it.isNotEmpty() }.drop(1) // after "mobile"
        return when {
            segments.size == 2 && segments[0] == "sections" -> NewsStandIn.json("$DIR/sections/${segments[1]}.json")
            segments.size == 2 && segments[0] == "dossier" -> NewsStandIn.json("$DIR/dossiers/${segments[1]}.json")
            segments == listOf("region-selection") -> NewsStandIn.json("$DIR/region-selection.json")
            segments == listOf("menu", "sections") -> NewsStandIn.json("$DIR/menu-sections.json")
            segments == listOf("read-later") -> readLater(url.queryParameter("ids").orEmpty())
            segments.size == 2 && segments[0] == "evnotix" -> scores(segments[1])
            segments.size == 3 && segments[0] == "recommendations" && segments[1] == "section" ->
                recommendations(segments[2], url.queryParameter("size")?.toIntOrNull() ?: 5)
            segments == listOf("search", "popular") -> NewsStandIn.json("$DIR/popular/${url.queryParameter("brand")}.json")
            segments == listOf("search") -> search(url.queryParameter("query").orEmpty(), url.queryParameter("sort"))
            else -> null
        }
    }

    /**
     * The stored articles whose title or intro holds the query (any case), newest first for sort
     * "date", else the title matches first; the regions of the region list whose name holds it.
     */
    private fun search(query: String, sort: String?): MockResponse {
        val q = query.lowercase()
        fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val found = File(NewsStandIn.data, "$DIR/articles").listFiles().orEmpty().sortedBy { it.name }
            .map { JsonParser.parseString(it.readText()).asJsonObject }
            .filter { "${it.text("title")} ${it.text("introText")}".lowercase().contains(q) }
        val ordered = if (sort == "date") found.sortedByDescending { it.text("publicationDate") }
        else found.sortedByDescending { it.text("title").lowercase().contains(q) }
        val regions = JsonParser.parseString(File(NewsStandIn.data, "$DIR/region-selection.json").readText())
            .asJsonObject.getAsJsonArray("sections")
            .flatMap { it.asJsonObject.getAsJsonArray("regions").map { region -> region.asJsonObject } }
            .filter { it.text("name").lowercase().contains(q) }
            .map { mapOf("name" to it.text("name"), "url" to it.text("url")) }
        val body = mapOf(
            "results" to ordered, "regions" to regions,
            "trackingInfo" to mapOf("search_term" to query, "search_results" to ordered.size),
        )
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(Gson().toJson(body)).build()
    }

    /** The first [size] stored articles of the section's recommendation list, as one articles block. */
    private fun recommendations(section: String, size: Int): MockResponse {
        val file = File(NewsStandIn.data, "$DIR/recommendations/$section.json").takeIf { it.isFile }
            ?: return NewsStandIn.status(404)
        val ids = JsonParser.parseString(file.readText()).asJsonArray.map { it.asString }.take(size)
        val articles = stored("articles", ids.joinToString(","))
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
            .body(articles.joinToString(",", "{\"recommendations\":[{\"type\":\"articles\",\"articleList\":[", "]}]}")).build()
    }

    /** The stored matches of the comma-separated ids as score teasers; unknown ids are skipped. */
    private fun scores(ids: String): MockResponse {
        val teasers = stored("matches", ids)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
            .body(teasers.joinToString(",", "{\"teasers\":[", "]}")).build()
    }

    private fun stored(folder: String, ids: String): List<String> = ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        .mapNotNull { id -> File(NewsStandIn.data, "$DIR/$folder/$id.json").takeIf { it.isFile }?.readText() }

    /** The stored articles of the comma-separated ids, in the order asked; unknown ids are skipped. */
    private fun readLater(ids: String): MockResponse {
        val articles = stored("articles", ids)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
            .body(articles.joinToString(",", "[", "]")).build()
    }
}
