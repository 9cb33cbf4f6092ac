// Stands in for the ads SDK's servers (be/pellatix/advertising/banner):
//  - advertising-module.api.adsdk.example and advertising-module-nonprod.api.adsdk.example:
//    POST /mobile/{profile}/advertisingsdk/init with the device's InitConfigRequest (sdkVersion,
//    appVersion, osVersion, os, deviceType, deviceModel, fraction) answers the init config stored
//    for that profile in data/init/{profile}.json; 404 for a profile without one, 400 for a body
//    that lacks a field. The requests it answered are kept in [initRequests].
//  - ads.xandr.example, the ad server the Xandr SDK stand-in (stubs/java) asks: POST /ut/v3 with
//    member_id and inventory_code answers the ad stored for that inventory code in
//    data/native/{inventory_code}.json (a native ad: its texts, image and ELEMENT); 204 (no fill)
//    for a code without one, 400 for a body without both. The requests are kept in [adRequests].
//  - bidder.criteo.example, the bidder the Criteo SDK stand-in asks: POST /inapp/v2 with publisherId
//    and slots (placementId, sizes "WxH") answers the bids stored for that publisher in
//    data/criteo/{publisherId}.json, by placement, for the slots asking their size; 204 for none.
//  - advertising-cdn.publisher.example: GET /creative-enrichments/{creativeId}.json answers the
//    creative's enrichment in data/enrichments/, GET /feeds/{name}.json the feed in data/feeds/
//    (its query, the ad's parameters, is kept in [feedQueries]); 404 for one it does not hold.
//    GET /media/{file} answers the video ads' media files: the media stand-in's local tone
//    (media/data/streams/). POST /leads/{campaign} takes a lead form's submission (a JSON object),
//    kept in [leads]; 400 for another body.
package stubs.ads

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okio.Buffer
import stubs.StandIns

object AdsStandIn {
    private val data = File("stubs/server/stubs/ads/data")
    private val initPath = Regex("/mobile/([A-Za-z0-9_-]+)/advertisingsdk/init")
    private val requestFields = listOf("sdkVersion", "appVersion", "osVersion", "os", "deviceType", "deviceModel", "fraction")

    /** The init request bodies that were answered with a config, oldest first. */
    val initRequests = CopyOnWriteArrayList<JsonObject>()

    /** The ad request bodies, oldest first. */
    val adRequests = CopyOnWriteArrayList<JsonObject>()

    /** The queries of the feed requests, oldest first. */
    val feedQueries = CopyOnWriteArrayList<String>()
    /** The lead form submissions by campaign, oldest first. */
    val leads = CopyOnWriteArrayList<Pair<String, JsonObject>>()
    private val leadPath = Regex("/leads/([A-Za-z0-9_-]+)")
    private val mediaPath = Regex("/media/([A-Za-z0-9_-]+\\.wav)")
    private val fileName = Regex("[A-Za-z0-9_-]+")
    private val cdnPath = Regex("/(creative-enrichments|feeds)/([A-Za-z0-9_-]+)\\.json")

    fun register() {
        StandIns.register("advertising-module.api.adsdk.example", ::init)
        StandIns.register("advertising-module-nonprod.api.adsdk.example", ::init)
        StandIns.register("ads.xandr.example", ::ad)
        StandIns.register("bidder.criteo.example", ::bid)
        StandIns.register("advertising-cdn.publisher.example", ::cdn)
    }

    private fun init(request: RecordedRequest): MockResponse {
        val profile = initPath.matchEntire(request.url.encodedPath)?.groupValues?.get(1) ?: return status(404)
        if (request.method != "POST") return status(405)
        val body = parse(request) ?: return status(400)
        if (requestFields.any { body.get(it)?.takeIf { v -> v.isJsonPrimitive } == null }) return status(400)
        val config = File(data, "init/$profile.json").takeIf { it.isFile } ?: return status(404)
        initRequests.add(body)
        return json(config.readText())
    }

    private fun ad(request: RecordedRequest): MockResponse {
        if (request.url.encodedPath != "/ut/v3") return status(404)
        if (request.method != "POST") return status(405)
        val body = parse(request) ?: return status(400)
        if (body.get("member_id")?.isJsonPrimitive != true) return status(400)
        val code = body.get("inventory_code")?.takeIf { it.isJsonPrimitive }?.asString ?: return status(400)
        adRequests.add(body)
        val ad = File(data, "native/$code.json").takeIf { code.all(Char::isDigit) && it.isFile } ?: return status(204)
        return json(ad.readText())
    }

    private fun bid(request: RecordedRequest): MockResponse {
        if (request.url.encodedPath != "/inapp/v2") return status(404)
        if (request.method != "POST") return status(405)
        val body = parse(request) ?: return status(400)
        val publisher = body.get("publisherId")?.takeIf { it.isJsonPrimitive }?.asString ?: return status(400)
        val slots = body.get("slots")?.takeIf { it.isJsonArray }?.asJsonArray ?: return status(400)
        val file = File(data, "criteo/$publisher.json").takeIf { publisher.matches(fileName) && it.isFile }
        val bids = file?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()
        val answer = slots.map { it.asJsonObject }.mapNotNull { slot ->
            val placement = slot.get("placementId").asString
            bids.getAsJsonObject(placement)?.takeIf { bid -> "${bid["width"]}x${bid["height"]}" in slot.getAsJsonArray("sizes").map { it.asString } }
                ?.deepCopy()?.apply { addProperty("placementId", placement) }
        }
        if (answer.isEmpty()) return status(204)
        return json(JsonObject().apply { add("slots", JsonArray().apply { answer.forEach(::add) }) }.toString())
    }

    private fun cdn(request: RecordedRequest): MockResponse {
        mediaPath.matchEntire(request.url.encodedPath)?.let { match ->
            val file = File("stubs/server/stubs/media/data/streams/${match.groupValues[1]}")
            if (request.method != "GET" || !file.isFile) return status(404)
            return MockResponse.Builder().code(200).addHeader("Content-Type", "audio/wav").body(Buffer().write(file.readBytes())).build()
        }
        leadPath.matchEntire(request.url.encodedPath)?.let { match ->
            if (request.method != "POST") return status(405)
            leads.add(match.groupValues[1] to (parse(request) ?: return status(400)))
            return status(201)
        }
        if (request.method != "GET") return status(405)
        val (folder, name) = cdnPath.matchEntire(request.url.encodedPath)?.destructured ?: return status(404)
        val file = File(data, (if (folder == "feeds") "feeds/" else "enrichments/") + "$name.json")
        if (!file.isFile) return status(404)
        if (folder == "feeds") feedQueries.add(request.url.encodedQuery.orEmpty())
        return json(file.readText())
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
