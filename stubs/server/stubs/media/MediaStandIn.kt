// Stands in for the media SDK's (Amalia) MyChannels World API at mcworld.amalia.example (production)
// and mcworld-acc.amalia.example (acceptance), which the SDK's mcWorld client calls with the brand in
// the x-mychannels-brand header:
//  - GET /v1/amalia/config: the SDK's remote config for that brand (data/config/{brand}.json); fetched
//    at every SDK start. An unknown brand gets 404, a request without the header 400.
//  - POST /v1/events: a favourite event ({"event":{"type","timestamp","payload":{"show_id"}}}); each one
//    is kept with its brand in [events]. A body that is not such an event gets 400.
//  - the podcast episodes and streams: PodcastRoutes.kt; the video productions: VideoRoutes.kt.
// The destinations' kijk and podcast paths on these hosts go to MediaDestinationStandIn.
package stubs.media

import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

/**
 * Tries the podcast and video routes first, then needs the x-mychannels-brand header for the rest,
 * so a request without it gets 400 even on a kijk or podcast path. Config requests are logged
 * before the brand is checked, and events keep only brand, type, show id and timestamp.
 */
object MediaStandIn {
    val HOSTS = listOf("mcworld.amalia.example", "mcworld-acc.amalia.example")
    private val data = File("stubs/server/stubs/media/data")

    /** A favourite event as the stand-in received it. */
    data class Event(val brand: String, val type: String, val showId: String, val timestamp: String)

    /** The favourite events received, oldest first. */
    val events = CopyOnWriteArrayList<Event>()

    /** The brands whose config was asked for, in order. */
    val configRequests = CopyOnWriteArrayList<String>()

    fun register() = HOSTS.forEach { StandIns.register(it, ::handle) }

    private fun handle(request: RecordedRequest): MockResponse {
        PodcastRoutes.handle(request)?.let { return it }
        VideoRoutes.handle(request)?.let { return it }
        val brand = request.headers["x-mychannels-brand"] ?: return status(400)
        return when (request.method to request.url.encodedPath) {
            "GET" to "/v1/amalia/config" -> config(brand)
            "POST" to "/v1/events" -> event(brand, request.body?.utf8().orEmpty())
            else -> MediaDestinationStandIn.mcWorld(request) ?: status(404)
        }
    }

    private fun config(brand: String): MockResponse {
        configRequests.add(brand)
        val file = File(data, "config/$brand.json")
        if (!brand.matches(Regex("[A-Za-z0-9_-]+")) || !file.isFile) return status(404)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(file.readText()).build()
    }

    private fun event(brand: String, body: String): MockResponse {
        val event = runCatching { JsonParser.parseString(body).asJsonObject["event"].asJsonObject }.getOrNull()
            ?: return status(400)
        val type = event["type"]?.asString ?: return status(400)
        val showId = event["payload"]?.asJsonObject?.get("show_id")?.asString ?: return status(400)
        events.add(Event(brand, type, showId, event["timestamp"]?.asString.orEmpty()))
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body("{}").build()
    }

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
