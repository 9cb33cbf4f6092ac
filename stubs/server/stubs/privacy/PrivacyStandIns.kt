// Stands in for the Privacy Gate SDK's servers (be/garnolin/privacy/privacygatesdk):
//  - sdk-config.example: GET /sdk-config/android.json answers the SDK config in
//    data/sdk-config.example/sdk-config/android.json.
//  - consent-api.example: POST /api/consent stores the posted mobileSdkStorageData for its integratorId
//    and authId (and for the logged-in user of the dpg-component-at cookie, when one is sent);
//    GET /api/consent?authId&integratorId answers the stored consent, the user's one first, marked
//    authenticated when it was found through the cookie, or hasValidConsent false when none is stored.
//  - pg.consent.example: POST /api/metrics records the posted error metric.
//  - static.privacy.example: serves the consent page from data/static.privacy.example/.
package stubs.privacy

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object PrivacyStandIns {
    private val data = File("stubs/server/stubs/privacy/data")
    private val storedConfig = File(data, "sdk-config.example/sdk-config/android.json").readText()
    private val consents = ConcurrentHashMap<String, JsonObject>()

    /** The error metrics posted so far, oldest first, as posted. */
    val metrics = CopyOnWriteArrayList<JsonObject>()

    fun register() {
        StandIns.register("sdk-config.example", ::config)
        StandIns.register("consent-api.example") { request -> allowPage(consent(request)) }
        StandIns.register("pg.consent.example", ::metric)
        StandIns.register("static.privacy.example", ::page)
    }

    private fun config(request: RecordedRequest): MockResponse {
        return when {
            request.url.encodedPath != "/sdk-config/android.json" -> status(404)
            request.method == "GET" -> json(storedConfig)
            else -> status(405)
        }
    }

    private fun consent(request: RecordedRequest): MockResponse {
        if (request.url.encodedPath != "/api/consent") return status(404)
        val token = request.headers["Cookie"].orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("dpg-component-at=") }?.substringAfter('=')?.takeIf { it.isNotBlank() }
        return when (request.method) {
            "GET" -> {
                val authId = request.url.queryParameter("authId") ?: return status(400)
                val integratorId = request.url.queryParameter("integratorId") ?: return status(400)
                val byUser = token?.let { consents[key(integratorId, "user", it)] }
                val stored = byUser ?: consents[key(integratorId, "authId", authId)]
                val body = JsonObject()
                body.addProperty("hasValidConsent", stored != null)
                if (stored != null) {
                    val storage = stored.deepCopy()
                    storage.addProperty("dpg-pg-backend-is-authenticated-consent", (byUser != null).toString())
                    body.add("mobileSdkStorageData", storage)
                }
                json(body.toString())
            }
            "POST" -> {
                val posted = parse(request) ?: return status(400)
                val authId = posted.get("authId")?.asString ?: return status(400)
                val integratorId = posted.get("integratorId")?.asString ?: return status(400)
                val storage = posted.getAsJsonObject("mobileSdkStorageData") ?: return status(400)
                consents[key(integratorId, "authId", authId)] = storage
                if (token != null) consents[key(integratorId, "user", token)] = storage
                json(posted.toString(), 201)
            }
            "OPTIONS" -> status(204)
            else -> status(405)
        }
    }

    /** The consent page posts from static.privacy.example with its cookie (a cross-origin request). */
    private fun allowPage(response: MockResponse): MockResponse = response.newBuilder()
        .addHeader("Access-Control-Allow-Origin", "https://static.privacy.example")
        .addHeader("Access-Control-Allow-Credentials", "true")
        .addHeader("Access-Control-Allow-Methods", "GET, POST")
        .addHeader("Access-Control-Allow-Headers", "Content-Type")
        .build()

    private fun metric(request: RecordedRequest): MockResponse {
        return when {
            request.url.encodedPath != "/api/metrics" -> status(404)
            request.method == "POST" -> {
                val posted = parse(request) ?: return status(400)
                if (posted.get("errorMessage") == null) return status(400)
                metrics.add(posted)
                status(204)
            }
            else -> status(405)
        }
    }

    private fun page(request: RecordedRequest): MockResponse {
        val file = File(data, "static.privacy.example" + request.url.encodedPath).canonicalFile
        if (request.method != "GET" || !file.isFile || !file.path.startsWith(data.canonicalPath)) return status(404)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "text/html; charset=utf-8")
            .body(file.readText()).build()
    }

    private fun key(integratorId: String, kind: String, id: String) = "$integratorId|$kind|$id"

    private fun parse(request: RecordedRequest): JsonObject? =
        runCatching { JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject }.getOrNull()

    private fun json(body: String, code: Int = 200) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body).build()

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
