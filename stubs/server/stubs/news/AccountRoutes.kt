// Stands in for the account part's endpoints of the host's news API: the news report upload
// (multipart; each report is stored with its fields and media sizes, and the answer counts its
// media), the profile menu (data/account/profile-menu.json), the terms of use (GET
// terms-and-conditions/: their HTML text, data/account/terms-and-conditions.json), and the push
// settings (channel registration and token update, tag-push namespaces from
// data/account/push-settings.json, the tags a device follows, kept per device token).
package stubs.news

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.MultipartReader
import okio.Buffer

object AccountRoutes {
    private const val DIR = "account"
    private val gson = Gson()

    /** A stored news report: its text fields and the byte size of each media file. */
    data class Report(val fields: Map<String, String>, val mediaSizes: List<Long>)

    val reports = CopyOnWriteArrayList<Report>()

    /** The channel ids registered per device token (push/register). */
    val channels = ConcurrentHashMap<String, List<String>>()

    /** The tag ids followed per device token (push-tags/register). */
    val tags = ConcurrentHashMap<String, MutableSet<String>>()

    fun handle(request: RecordedRequest): MockResponse? {
        val segments = request.url.pathSegments.filter { it.isNotEmpty() }.drop(1) // after "mobile"
        return when {
            segments == listOf("news-report") && request.method == "POST" -> newsReport(request)
            segments == listOf("push", "register") && request.method == "POST" -> registerChannels(request)
            segments == listOf("push", "token") && request.method == "PUT" -> updateToken(request)
            segments == listOf("menu", "profile") -> NewsStandIn.json("$DIR/profile-menu.json")
            segments == listOf("terms-and-conditions") -> NewsStandIn.json("$DIR/terms-and-conditions.json")
            segments == listOf("push-settings") -> NewsStandIn.json("$DIR/push-settings.json")
            segments == listOf("push-tags", "register") && request.method == "POST" -> registerTags(request)
            segments.size == 2 && segments[0] == "push-tags" -> followedTags(segments[1])
            else -> null
        }
    }

    private fun ok(body: Any) = MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
        .body(gson.toJson(body)).build()

    private fun json(request: RecordedRequest): JsonObject? =
        runCatching { gson.fromJson(request.body?.utf8(), JsonObject::class.java) }.getOrNull()

    private fun newsReport(request: RecordedRequest): MockResponse {
        val boundary = request.headers["Content-Type"]?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() }
            ?: return NewsStandIn.status(400)
        val fields = mutableMapOf<String, String>()
        val media = mutableListOf<Long>()
        MultipartReader(Buffer().write(request.body ?: return NewsStandIn.status(400)), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                if ("filename=" in disposition) media += part.body.readByteArray().size.toLong()
                else fields[name] = part.body.readUtf8()
            }
        }
        if (fields["description"].isNullOrBlank() && media.isEmpty()) return NewsStandIn.status(422)
        reports += Report(fields, media)
        return ok(mapOf("mediaItemAmount" to media.size, "mediaItemAmountCompressed" to media.size,
            "areAllMediaCompressed" to true))
    }

    private fun registerChannels(request: RecordedRequest): MockResponse {
        val body = json(request) ?: return NewsStandIn.status(400)
        val token = body.get("deviceToken")?.asString ?: return NewsStandIn.status(400)
        channels[token] = body.getAsJsonArray("registrations")?.map { it.asJsonObject.get("categoryId").asString }.orEmpty()
        return ok(emptyMap<String, Any>())
    }

    private fun updateToken(request: RecordedRequest): MockResponse {
        val body = json(request) ?: return NewsStandIn.status(400)
        val old = body.get("oldDeviceToken")?.asString ?: return NewsStandIn.status(400)
        val new = body.get("newDeviceToken")?.asString ?: return NewsStandIn.status(400)
        channels.remove(old)?.let { channels[new] = it }
        tags.remove(old)?.let { tags[new] = it }
        return ok(emptyMap<String, Any>())
    }

    /** Tags in "subscribeTags" are followed from now on, those in "unsubscribeTags" are no longer. */
    private fun registerTags(request: RecordedRequest): MockResponse {
        val body = json(request) ?: return NewsStandIn.status(400)
        val token = body.get("deviceToken")?.asString ?: return NewsStandIn.status(400)
        fun ids(key: String) = body.getAsJsonArray(key)?.map { it.asJsonObject.get("tagId").asString }.orEmpty()
        val set = tags.getOrPut(token) { mutableSetOf() }
        set += ids("subscribeTags")
        set -= ids("unsubscribeTags").toSet()
        return ok(emptyMap<String, Any>())
    }

    private fun followedTags(token: String) =
        ok(mapOf("tags" to tags[token].orEmpty().map { mapOf("tagId" to it) }))
}
