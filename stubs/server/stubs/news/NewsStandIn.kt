// Stands in for the host's news API (mobileapi.news.example, mobileapi.newsapp.example): each request
// goes to the parts' route handlers in turn (ShellRoutes, FeedRoutes ... beside this file), and the
// first that knows the path answers it from the data files under data/, looked up by the id or key
// that the request names; a path that no handler knows gets 404.
package stubs.news

import java.io.File
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import stubs.StandIns

object NewsStandIn {
    val HOSTS = listOf("mobileapi.news.example", "mobileapi.newsapp.example")
    val data = File("stubs/server/stubs/news/data")

    /** Route handlers of the parts: each answers the paths it knows and returns null for the rest. */
    private val routes: List<(RecordedRequest) -> MockResponse?> = listOf(
        ShellRoutes::handle,
        FeedRoutes::handle,
        ArticleRoutes::handle,
        AccountRoutes::handle,
    )

    fun register() {
        HOSTS.forEach { host -> StandIns.register(host, ::answer) }
    }

    private fun answer(request: RecordedRequest): MockResponse =
        routes.firstNotNullOfOrNull { it(request) } ?: status(404)

    /** The stored JSON file [path] under data/, or 404 when there is none. */
    fun json(path: String): MockResponse {
        val file = File(data, path).takeIf { it.isFile } ?: return status(404)
        return MockResponse.Builder().code(200).addHeader("Content-Type", "application/json")
            .body(file.readText()).build()
    }

    fun status(code: Int) = MockResponse.Builder().code(code).build()
}
