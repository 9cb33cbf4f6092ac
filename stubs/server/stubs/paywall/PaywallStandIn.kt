// Stands in for the paywall service (Temptation Mobile Service) at
// temptationmobileservice.api.mediagroup.example, which the paywall SDK (com/pellatix/temptationsdk)
// calls with GET and an X-API-Key header:
//  - /rest/configuration/android-sdk-log-level: the SDK's remote log level (data/log-level.txt).
//  - /rest/zones: the ids of the zones that belong to the API key (data/zones.json).
//  - /rest/zones/{zone}/templates: the ids of that zone's templates.
//  - /rest/zones/{zone}/templates/{id}: that template (data/templates/{id}.json) in a resolve response.
//  - /rest/zones/{zone}/_resolve?contentId&contentType&accessLevel&preferredTemplateType&trackingId...:
//    picks the zone's templates for the request, always as for a user who has not paid: paid content
//    (accessLevel other than "free", or an id in the zone's paidContentIds) is reduced and gets the
//    zone's paywall templates, free content gets the zone's free templates (a register toast, ...).
//    The preferred template type wins when the zone
//    has one of that type. The tracking id sent is kept (a new one is issued when none is sent) and the
//    paid items each tracking id asked for are counted (metering_count). An X-PIP-Access-Token makes the
//    user "registered" rather than "anonymous"; it never makes them a subscriber.
// A key that does not own the zone gets 401, an unknown zone or template 404.
package stubs.paywall

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object PaywallStandIn {
    const val HOST = "temptationmobileservice.api.mediagroup.example"
    private val data = File("stubs/server/stubs/paywall/data")
    private val gson = Gson()
    private val zones: JsonObject = JsonParser.parseString(File(data, "zones.json").readText()).asJsonObject
    private val meteredItems = ConcurrentHashMap<String, MutableSet<String>>()

    fun register() = StandIns.register(HOST, ::handle)

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        if (request.method != "GET") return status(405)
        val apiKey = request.headers["X-API-Key"] ?: return status(401)
        val keys = zones.entrySet().map { it.value.asJsonObject["apiKey"].asString }.toSet()
        if (apiKey !in keys) return status(401)
        if (path == "/rest/configuration/android-sdk-log-level") {
            return MockResponse.Builder().code(200).addHeader("Content-Type", "text/plain")
                .body(File(data, "log-level.txt").readText().trim()).build()
        }
        if (path == "/rest/zones") {
            return ids(zones.entrySet().filter { it.value.asJsonObject["apiKey"].asString == apiKey }.map { it.key })
        }
        val parts = path.removePrefix("/rest/zones/").split('/')
        if (!path.startsWith("/rest/zones/") || parts.size !in 2..3) return status(404)
        val zone = zones[parts[0]]?.asJsonObject ?: return status(404)
        if (zone["apiKey"].asString != apiKey) return status(401)
        val templates = zone["templates"].asJsonArray.map { it.asJsonObject }
        return when {
            parts.size == 2 && parts[1] == "templates" -> ids(templates.map { it["id"].asString })
            parts.size == 2 && parts[1] == "_resolve" -> resolve(request, parts[0], zone, templates)
            parts.size == 3 && parts[1] == "templates" -> {
                if (templates.none { it["id"].asString == parts[2] }) return status(404)
                response(request, parts[0], "preview", listOf(parts[2]), reduced = false)
            }
            else -> status(404)
        }
    }

    private fun resolve(request: RecordedRequest, zoneId: String, zone: JsonObject, templates: List<JsonObject>): MockResponse {
        val paidIds = zone["paidContentIds"]?.asJsonArray?.map { it.asString }.orEmpty()
        val paidContent = (request.url.queryParameter("accessLevel") ?: "free") != "free" ||
            request.url.queryParameter("contentId") in paidIds
        val serves = if (paidContent) "paid" else "free"
        val matching = templates.filter { it["serves"].asString == serves }.map { it["id"].asString }
        val preferred = request.url.queryParameter("preferredTemplateType") ?: "html"
        val ofPreferredType = matching.filter { kind(it) == preferred }
        val chosen = ofPreferredType.ifEmpty { matching }.let { if (it.isEmpty()) it else listOf(it.first()) }
        return response(request, zoneId, serves, chosen, reduced = paidContent)
    }

    private fun response(request: RecordedRequest, zoneId: String, rule: String, templateIds: List<String>, reduced: Boolean): MockResponse {
        val trackingId = request.url.queryParameter("trackingId") ?: UUID.randomUUID().toString()
        val contentKey = "${request.url.queryParameter("contentType")}:${request.url.queryParameter("contentId")}"
        val metered = meteredItems.getOrPut(trackingId) { ConcurrentHashMap.newKeySet() }
        if (reduced) metered.add(contentKey)
        val user = if (request.headers["X-PIP-Access-Token"].isNullOrBlank()) "anonymous" else "registered"
        val tracking = JsonObject().apply {
            addProperty("id", trackingId)
            addProperty("metering_count", metered.size.toString())
            addProperty("rule_reference", "$zoneId-$rule")
            addProperty("content_access_category", request.url.queryParameter("accessLevel") ?: "free")
            addProperty("content_access_category_rule", "$zoneId-access-level")
            addProperty("user_access_category", user)
            addProperty("user_access_category_rule", "$zoneId-no-subscription")
        }
        val body = JsonObject().apply {
            addProperty("reduced", reduced)
            add("tracking", tracking)
            add("templates", JsonArray().apply { templateIds.forEach { add(template(it)) } })
            addProperty("auth", user)
        }
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(gson.toJson(body)).build()
    }

    /** A stored template as the service sends it: a native template's json goes as a string. */
    private fun template(id: String): JsonObject {
        val stored = JsonParser.parseString(File(data, "templates/$id.json").readText()).asJsonObject
        stored["json"]?.takeIf { it.isJsonObject }?.let { stored.addProperty("json", gson.toJson(it)) }
        return stored
    }

    private fun kind(id: String) = if (template(id).has("json")) "native" else "html"

    private fun ids(ids: List<String>) = MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
        .body(gson.toJson(JsonObject().apply { add("ids", JsonArray().apply { ids.forEach { add(it) } }) })).build()

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
