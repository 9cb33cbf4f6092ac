// Stands in for the shell's endpoints of the host's news API: the sections that in-app links may
// name (GET sections, from data/shell/sections.json) and the main screen's theming (GET theme,
// from data/shell/theme.json).
package stubs.news

import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object ShellRoutes {
    private const val DIR = "shell"

    fun handle(request: RecordedRequest): MockResponse? {
        if (request.method != "GET") return null
        return when (request.url.pathSegments.filter { it.isNotEmpty() }.drop(1)) { // after "mobile"
            listOf("sections") -> NewsStandIn.json("$DIR/sections.json")
            listOf("theme") -> NewsStandIn.json("$DIR/theme.json")
            else -> null
        }
    }
}
