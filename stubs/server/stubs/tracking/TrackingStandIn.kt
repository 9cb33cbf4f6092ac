// Stands in for the tracking SDK's servers (be/pellatix/tracking):
//  - tracking-module.api.example and tracking-module-nonprod.api.example:
//    POST /mobile/{profile}/trackingsdk/init with the device's InitConfigRequest (sdkVersion,
//    appVersion, osVersion, os, deviceType) answers the init config stored for that profile in
//    data/{profile}.json; 404 for a profile without one, 400 for a body that lacks a field.
//  - snowplow-collector.api.example, the Snowplow collector those configs name:
//    POST /com.snowplowanalytics.snowplow/tp2 with a payload_data body records each event in it,
//    its self-describing event (ue_pr / base64 ue_px) and entities (co / base64 cx) decoded.
package stubs.tracking

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object TrackingStandIn {
    const val COLLECTOR = "snowplow-collector.api.example"
    private val data = File("stubs/server/stubs/tracking/data")
    private val initPath = Regex("/mobile/([A-Za-z0-9_-]+)/trackingsdk/init")
    private val requestFields = listOf("sdkVersion", "appVersion", "osVersion", "os", "deviceType")

    /** The events the collector received, oldest first. */
    val events = CopyOnWriteArrayList<JsonObject>()

    fun register() {
        StandIns.register("tracking-module.api.example", ::init)
        StandIns.register("tracking-module-nonprod.api.example", ::init)
        StandIns.register(COLLECTOR, ::collect)
    }

    private fun init(request: RecordedRequest): MockResponse {
        val profile = initPath.matchEntire(request.url.encodedPath)?.groupValues?.get(1) ?: return status(404)
        if (request.method != "POST") return status(405)
        val body = parse(request) ?: return status(400)
        if (requestFields.any { body.get(it)?.takeIf { v -> v.isJsonPrimitive } == null }) return status(400)
        val config = File(data, "$profile.json").takeIf { it.isFile } ?: return status(404)
        return json(config.readText())
    }

    /**
     * Only a POST to tp2 whose body is a payload_data object gives 200 here; other paths give 404
     * and other bodies 400, whereas a Snowplow collector also serves GET /i and answers without
     * validating the payload.
     */
    private fun collect(request: RecordedRequest): MockResponse = when {
        request.url.encodedPath != "/com.snowplowanalytics.snowplow/tp2" -> status(404)
        request.method != "POST" -> status(405)
        else -> {
            val body = parse(request)
            val payloads = body?.takeIf {
                it.get("schema")?.asString.orEmpty().startsWith("iglu:com.snowplowanalytics.snowplow/payload_data/")
            }?.getAsJsonArray("data")
            if (payloads == null) status(400) else {
                payloads.forEach { events.add(decode(it.asJsonObject)) }
                status(200)
            }
        }
    }

    /** The event as sent, with "ue" and "co" holding its decoded event and entities JSON. */
    private fun decode(payload: JsonObject): JsonObject {
        val event = payload.deepCopy()
        fun read(plain: String, base64: String): String? = payload.get(plain)?.asString
            ?: payload.get(base64)?.asString?.let { String(Base64.getUrlDecoder().decode(it)) }
        read("ue_pr", "ue_px")?.let { event.add("ue", JsonParser.parseString(it)) }
        read("co", "cx")?.let { event.add("co", JsonParser.parseString(it)) }
        return event
    }

    private fun parse(request: RecordedRequest): JsonObject? = try {
        JsonParser.parseString(request.body?.utf8().orEmpty()).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: RuntimeException) {
        null
    }

    private fun json(body: String) =
        MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(body).build()

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
