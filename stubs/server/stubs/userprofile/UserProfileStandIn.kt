// Stands in for the ads user-profile SDK's servers (be/pellatix/advertising/userprofile and
// be/pellatix/advertising/inhousedata):
//  - advertising-module.api.example and advertising-module-nonprod.api.example:
//    POST /mobile/{profile}/userprofilesdk/init with the device's InitConfigRequest (sdkVersion,
//    appVersion, osVersion, os, deviceType) answers the init config stored for that profile in
//    data/{profile}.json; 404 for a profile without one, 400 for a body that lacks a field.
//  - profile-public-api.data.publisher.example and profile-public-api-test.data.publisher.example:
//    POST /dmoi with an x-api-key named by one of those init configs and a JSON object of user ids
//    answers {"dmoi": id}: the id already issued for any of the posted ids, else a new one, which is
//    then stored for every posted id; 403 for an unknown key.
package stubs.userprofile

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object UserProfileStandIn {
    private val data = File("stubs/server/stubs/userprofile/data")
    private val initPath = Regex("/mobile/([A-Za-z0-9_-]+)/userprofilesdk/init")
    private val requestFields = listOf("sdkVersion", "appVersion", "osVersion", "os", "deviceType")
    private val dmois = ConcurrentHashMap<String, String>()

    /** The id objects posted to /dmoi, oldest first. */
    val dmoiRequests = CopyOnWriteArrayList<JsonObject>()

    fun register() {
        StandIns.register("advertising-module.api.example", ::init)
        StandIns.register("advertising-module-nonprod.api.example", ::init)
        StandIns.register("profile-public-api.data.publisher.example", ::dmoi)
        StandIns.register("profile-public-api-test.data.publisher.example", ::dmoi)
    }

    private fun init(request: RecordedRequest): MockResponse {
        val profile = initPath.matchEntire(request.url.encodedPath)?.groupValues?.get(1) ?: return status(404)
        if (request.method != "POST") return status(405)
        val body = parse(request) ?: return status(400)
        if (requestFields.any { body.get(it)?.takeIf { v -> v.isJsonPrimitive } == null }) return status(400)
        val config = File(data, "$profile.json").takeIf { it.isFile } ?: return status(404)
        return json(config.readText())
    }

    @Synchronized
    private fun dmoi(request: RecordedRequest): MockResponse {
        if (request.url.encodedPath != "/dmoi") return status(404)
        if (request.method != "POST") return status(405)
        if (request.headers["x-api-key"] !in apiKeys()) return status(403)
        val ids = parse(request) ?: return status(400)
        dmoiRequests.add(ids)
        val keys = ids.entrySet().filter { it.value.isJsonPrimitive && it.value.asString.isNotEmpty() }
            .map { "${it.key}=${it.value.asString}" }
        val dmoi = keys.firstNotNullOfOrNull { dmois[it] } ?: UUID.randomUUID().toString()
        keys.forEach { dmois[it] = dmoi }
        return json(JsonObject().apply { addProperty("dmoi", dmoi) }.toString())
    }

    private fun apiKeys(): Set<String> = data.listFiles { f -> f.name.endsWith(".json") }.orEmpty().mapNotNull {
        JsonParser.parseString(it.readText()).asJsonObject.getAsJsonObject("initConfig")
            ?.getAsJsonObject("inHouseData")?.get("dmoiApiKey")?.asString
    }.toSet()

    private fun parse(request: RecordedRequest): JsonObject? = try {
        JsonParser.parseString(request.body?.utf8().orEmpty()).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: RuntimeException) {
        null
    }

    private fun json(body: String) =
        MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(body).build()

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
