// Stands in for the app config service (ConfigRepository, through NetworkApi.getConfigService()):
//  - config.newsapp.example: GET /config/app/{environment}/ answers the config document stored for
//    that environment in data/{environment}.json, as raw JSON text; 404 for an environment
//    without one, 405 for any other method.
package stubs.config

import java.io.File
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

/**
 * Answers GET for an environment's config with its JSON file, read afresh each call; unknown paths
 * and files give 404.
 */
object ConfigStandIn {
    const val HOST = "config.newsapp.example"
    private val data = File("stubs/server/stubs/config/data")
    private val configPath = Regex("/config/app/([A-Za-z0-9_-]+)/?")

    fun register() {
        StandIns.register(HOST, ::config)
    }

    private fun config(request: RecordedRequest): MockResponse {
        val environment = configPath.matchEntire(request.url.encodedPath)?.groupValues?.get(1) ?: return status(404)
        if (request.method != "GET") return status(405)
        val document = File(data, "$environment.json").takeIf { it.isFile } ?: return status(404)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
            .body(document.readText()).build()
    }

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
