/*
 * Turns a deep-link string into a Deeplink by matching its URI, on any host, against four path
 * shapes under a leading "fun" segment; the matched code decides which segments are read.
 * Game-detail links read the game id, an optional publication and a fragment variant, while genre
 * links go through a regex that yields either a genre or a game target. Unmatched or too-short
 * links give null.
 */
package app.deeplink4

import android.content.UriMatcher
import android.net.Uri
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute.Details.Id

class DeepLinkParser {
    /**
     * The literal "spel" is added before the "*" under "fun", so UriMatcher tries it first and
     * "fun/spel/a/b" gives code 2, not GENRE.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("*", "fun", HOME)
        addURI("*", "fun/spel/*/*", GAME_DETAIL_DIRECT_URL)
        addURI("*", "fun/spel/*/*/speel/*/*", GAME_DETAIL_URL)
        addURI("*", "fun/*/*", GENRE)
    }

    private fun queryParams(uri: Uri): Map<String, String> =
        uri.queryParameterNames
            .mapNotNull {
                // A repeated name yields one entry, holding the value getQueryParameter returns,
                // which is the first one.
                it to (uri.getQueryParameter(it) ?: return@mapNotNull null)
            }
            .toMap()

    /**
     * "#variant=red&x=1" gives "red"; a missing, empty or blank variant gives null.
     */
    private fun variantOf(uri: Uri) = fragmentParams(uri)["variant"]?.ifBlank { null }

    // The fragment carries key=value pairs separated by '&'.
    private fun fragmentParams(uri: Uri) = uri
        .fragment?.split("&")
        ?.associate { it.split("=").let { parts -> parts[0] to parts.getOrElse(1) { "" } } }
        .orEmpty()

    /**
     * "genre12~rock" becomes "genre12"; a segment starting with '~' becomes null.
     */
    private fun cleanSegment(s: String) = s.split("~").first().takeIf { it.isNotEmpty() }

    private fun genreRoute(
        genreSegment: String,
        uri: Uri,
    ): Deeplink.DeeplinkTarget.Destination? {
        // "genre12" gives Genre("12") and "g7" gives Game("7") with the query map; digits are
        // required, so a bare "genre" gives null.
        val match = getPattern().find(genreSegment) ?: return null
        val id = match.groupValues[2]
        return when (match.groupValues[1]) {
            "genre" -> Deeplink.DeeplinkTarget.Destination.Genre(id)
            "g" -> Deeplink.DeeplinkTarget.Destination.Game(id, queryParams(uri))
            else -> null
        }
    }

    private fun buildPublication(
        departSegment: String,
        uri: Uri,
    ): Id.Publication {
        val queryParams = queryParams(uri)

        return Id.Publication(departSegment, queryParams)
    }

    private fun createPattern() = Regex("^(genre|g)(\\d+)$")

    fun parseDeepLink(deepLink: String): Deeplink? {
        val uri = Uri.parse(deepLink)
        val segments = uri.pathSegments
        return when (uriMatcher.match(uri)) {
            HOME -> Deeplink.Route(GamesDestinationRoute.Home)
            GAME_DETAIL_DIRECT_URL -> {
                val gameSegment = segments.getOrNull(3) ?: return null
                val variant = variantOf(uri)
                Deeplink.Route(
                    GamesDestinationRoute.Details.FromHome(
                        Id(gameSegment, variant),
                    ),
                )
            }

            GAME_DETAIL_URL -> {
                val gameSegment = segments.getOrNull(3) ?: return null
                val variant = variantOf(uri)
                // For fun/spel/a/b/speel/c/d this is "d" and the game id is "b".
                val departSegment = segments.getOrNull(6)
                val publication = departSegment?.let { buildPublication(it, uri) }
                Deeplink.Route(
                    GamesDestinationRoute.Details.FromHome(
                        Id(gameSegment, variant, publication),
                    ),
                )
            }

            GENRE -> {
                val genreSegment = segments.getOrNull(2)?.let { cleanSegment(it) } ?: return null
                val genreRoute = genreRoute(genreSegment, uri) ?: return null
                Deeplink.DeeplinkTarget(genreRoute)
            }

            else -> null
        }
    }

    private fun getPattern(): Regex = lazyPattern.value

    /**
     * Compiled on the first getPattern call and reused for this parser's lifetime.
     */
    private val lazyPattern = lazy { createPattern() }

    companion object {
        private const val HOME = 1
        private const val GAME_DETAIL_DIRECT_URL = 2
        private const val GAME_DETAIL_URL = 3
        private const val GENRE = 4
    }
}
