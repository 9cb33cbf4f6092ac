// Stands in for Firebase Remote Config's fetch service, which the firebase-config stand-in
// (stubs/java, FirebaseRemoteConfig.fetchAndActivate) calls:
//  - firebaseremoteconfig.googleapis.com: POST /v1/projects/{project number}/namespaces/firebase:fetch
//    answers the parameter values stored for that project in data/{project number}.json as the
//    fetch response's entries (state UPDATE); 404 for a project without one, 405 for any other method.
package stubs.remoteconfig

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object RemoteConfigStandIn {
    const val HOST = "firebaseremoteconfig.googleapis.com"
    private val data = File("stubs/server/stubs/remoteconfig/data")
    private val fetchPath = Regex("/v1/projects/([0-9]+)/namespaces/firebase:fetch")

    fun register() {
        StandIns.register(HOST, ::fetch)
    }

    private fun fetch(request: RecordedRequest): MockResponse {
        val project = fetchPath.matchEntire(request.url.encodedPath)?.groupValues?.get(1) ?: return status(404)
        // Body and headers, API key included, go unread and state is always UPDATE; Firebase's
        // fetch service rejects a request lacking a valid API key.
        if (request.method != "POST") return status(405)
        val values = File(data, "$project.json").takeIf { it.isFile } ?: return status(404)
        val body = JsonObject().apply {
            add("entries", JsonParser.parseString(values.readText()))
            addProperty("state", "UPDATE")
        }
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
            .body(body.toString()).build()
    }

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
