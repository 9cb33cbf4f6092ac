// Stands in for the article endpoints of the news API: the article (v2/article/{id}) from the data
// files under data/article/; its paid body (v2/article/{id}/paid) is refused (403), as the service
// hands it only to a reader with a paid entitlement and nobody here has one; the comments of an
// article (read page by page with size and cursor, post with an Authorization token, flag a
// revision), kept in memory from data/article/comments-{id}.json on; and the article's live blog
// (live/{id}, its highlights and whether it has updates) from data/article/live-{id}.json.
package stubs.news

import java.io.File
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ArticleRoutes {
    private val dir = File(NewsStandIn.data, "article")
    private val comments = mutableMapOf<String, JsonArray>()

    /** The flags received, as "commentId/revisionId". */
    val flags = mutableListOf<String>()

    fun handle(request: RecordedRequest): MockResponse? {
        val url = request.url
        val path = url.encodedPath.substringAfter("/mobile/").trim('/').split('/')
        return when {
            path.size == 3 && path[0] == "v2" && path[1] == "article" -> NewsStandIn.json("article/${path[2]}.json")
            path.size == 4 && path[0] == "v2" && path[1] == "article" && path[3] == "paid" -> NewsStandIn.status(403)
            path.size >= 2 && path[0] == "live" -> live(path[1], path.getOrNull(2))
            path.size == 2 && path[0] == "comments" && path[1] == "code-of-conduct" -> NewsStandIn.json("article/code-of-conduct.json")
            path.size == 4 && path[0] == "comments" && path[1] == "flag" && request.method == "POST" ->
                flag(request, path[2], path[3])
            path.size == 2 && path[0] == "comments" && request.method == "POST" -> post(request, path[1])
            path.size == 2 && path[0] == "comments" ->
                page(path[1], url.queryParameter("size")?.toIntOrNull() ?: 10, url.queryParameter("cursor"))
            else -> null
        }
    }

    /**
     * The live blog of an article from data/article/live-{id}.json: the whole blog, only its
     * highlighted moments, or whether it holds more moments than the copy inside the article.
     */
    private fun live(articleId: String, part: String?): MockResponse? {
        val file = File(dir, "live-$articleId.json").takeIf { it.isFile } ?: return null
        val body = JsonParser.parseString(file.readText()).asJsonObject
        val blog = body.getAsJsonObject("live")
        val moments = blog.getAsJsonArray("moments")
        return when (part) {
            null -> ok(body.toString())
            "highlights" -> {
                val highlights = JsonArray().apply { moments.filter { it.asJsonObject.get("highlight")?.asBoolean == true }.forEach(::add) }
                blog.add("moments", highlights)
                ok(body.toString())
            }
            "updates" -> {
                val article = File(dir, "$articleId.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject }
                val inArticle = article?.getAsJsonObject("articleDetail")?.getAsJsonArray("components")
                    ?.firstOrNull { it.asJsonObject.get("componentType")?.asString == "live" }
                    ?.asJsonObject?.getAsJsonArray("moments")?.size() ?: 0
                ok(JsonObject().apply { addProperty("updates", moments.size() > inArticle) }.toString())
            }
            else -> null
        }
    }

    @Synchronized
    private fun stored(articleId: String): JsonArray = comments.getOrPut(articleId) {
        File(dir, "comments-$articleId.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonArray } ?: JsonArray()
    }

    /** A page of [size] comments from the position the cursor names (the first page without one). */
    private fun page(articleId: String, size: Int, cursor: String?): MockResponse {
        val all = stored(articleId)
        val from = cursor?.toIntOrNull() ?: 0
        val to = minOf(all.size(), from + size)
        val page = JsonArray().apply { for (i in from until to) add(all.get(i)) }
        val body = JsonObject().apply {
            addProperty("totalComments", all.size())
            addProperty("hasMore", to < all.size())
            add("comments", page)
            if (to < all.size()) addProperty("nextCursor", to.toString())
        }
        return ok(body.toString())
    }

    private fun post(request: RecordedRequest, articleId: String): MockResponse {
        val token = request.headers["Authorization"].orEmpty()
        if (token.isBlank()) return NewsStandIn.status(401)
        val posted = JsonParser.parseString(request.body?.utf8().orEmpty()).takeIf { it.isJsonObject }?.asJsonObject
        val text = posted?.get("body")?.asString.orEmpty()
        if (text.isBlank()) return NewsStandIn.status(400)
        val all = stored(articleId)
        val comment = JsonObject().apply {
            addProperty("id", "c${all.size() + 1}-$articleId")
            addProperty("revisionId", "1")
            addProperty("body", text)
            addProperty("createdAt", java.time.OffsetDateTime.now().toString())
            add("author", JsonObject().apply { addProperty("username", "reader") })
        }
        synchronized(this) { all.add(comment) }
        return ok(comment.toString())
    }

    private fun flag(request: RecordedRequest, commentId: String, revisionId: String): MockResponse {
        if (request.headers["Authorization"].isNullOrBlank()) return NewsStandIn.status(401)
        val known = comments.values.any { list ->
            list.any { it.asJsonObject.get("id")?.asString == commentId }
        }
        if (!known) return NewsStandIn.status(404)
        synchronized(this) { flags += "$commentId/$revisionId" }
        return ok("{}")
    }

    private fun ok(body: String) = MockResponse.Builder().code(200)
        .addHeader("Content-Type", "application/json").body(body).build()
}
