// Stands in for Google Ad Manager's ad server (pubads.admanager.example), which the Ad Manager SDK
// stand-in (stubs/java/com/google/android/gms/ads) asks: GET /gampad/ads?iu={ad unit}&sz=...
// answers the banner stored for the ad unit's last path segment in data/banner/{segment}.json (its
// creative id, size and text); 204 (no fill) for an ad unit without one, 400 without an ad unit.
// The ad units it was asked for are kept in [requests].
package stubs.ads

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object AdManagerStandIn {
    private val data = File("stubs/server/stubs/ads/data/banner")

    /** The ad units of the ad requests, oldest first. */
    val requests = CopyOnWriteArrayList<String>()

    fun register() {
        StandIns.register("pubads.admanager.example", ::ad)
    }

    private fun ad(request: RecordedRequest): MockResponse {
        if (request.url.encodedPath != "/gampad/ads") return status(404)
        if (request.method != "GET") return status(405)
        val adUnit = request.url.queryParameter("iu")?.takeIf { it.isNotEmpty() } ?: return status(400)
        requests.add(adUnit)
        val name = adUnit.substringAfterLast('/')
        val ad = File(data, "$name.json").takeIf { name.matches(Regex("[A-Za-z0-9_-]+")) && it.isFile } ?: return status(204)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json").body(ad.readText()).build()
    }

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
