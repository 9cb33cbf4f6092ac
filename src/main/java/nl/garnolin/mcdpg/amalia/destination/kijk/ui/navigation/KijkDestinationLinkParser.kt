/*
 * Turns a Kijk URL or internal navigation link into a destination route. The public parse methods
 * split the link into path segments and a fragment, pick a page config from the mountpoint, and
 * hand both to parseLink. parseLink branches on the mountpoint: live-sport links are dispatched by
 * segment count, and the other mountpoints are scanned for keyword segments. Builders that need an
 * id read it from the first remaining segment, and most routes copy the page config's mountpoint
 * and wall type. The class keeps no mutable state, and the feature set is read from the module on
 * each live-sport parse.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import androidx.annotation.Keep

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationFeature

@Keep
class KijkDestinationLinkParser(
    private val module: AmaliaDestinationKijkUiModule,
    private val pageConfigParser: KijkDestinationPageConfigParser
) {

    private fun anyEqualsSegment(segments: List<String>, segment: String) = segments.any { it equalsSegment segment }

    /**
     * Comparison ignores case, so "Serie" matches SHOW_SEGMENT; it is whole-string equality, so
     * "series" does not match "serie".
     */
    private infix fun String.equalsSegment(segment: String) = equals(segment, ignoreCase = true)

    /**
     * Returns the first enum entry, in declaration order, whose path equals any segment ignoring
     * case; the match can come from any position in the list, not only the first segment.
     */
    private fun findMountpoint(segments: List<String>) = AmaliaKijkMountpoint.entries.find { segment -> segments.any { segmentPart -> segmentPart equalsSegment segment.path } }

    /**
     * The provider is invoked on every call, so a change in the feature set applies to the next
     * parse.
     */
    private fun isLiveSportEnabled() = module.featureProvider.invoke().contains(MCDPGKijkDestinationFeature.LIVE_SPORT)

    /**
     * The id is the last digit run of the first segment, not of the segment after the keyword; a
     * first segment with no digits gives null.
     */
    private fun parseKeywordLink(
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.firstOrNull()?.findIdFromSegment()?.let {
        MCDPGKijkDestinationRoute.ComposeRoute.KeywordRoute(
            keywordId = it,
            mountpoint = pageConfig.mountpoint,
            wallType = pageConfig.wallType
        )
    }

    private fun parseLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = when (pageConfig.mountpoint) {
        // parseLiveSportLink runs before the flag check; with the feature off its result is
        // discarded and null is returned, so no home route is produced either.
        AmaliaKijkMountpoint.LIVE_SPORT -> parseLiveSportLink(fragment, segments, pageConfig).takeIf { isLiveSportEnabled() }
        // These mountpoints always get a route, since parseRegularLink falls back to HomeRoute.
        AmaliaKijkMountpoint.PLAY,
        AmaliaKijkMountpoint.VIDEO,
        AmaliaKijkMountpoint.VIDEOS -> parseRegularLink(fragment, segments, pageConfig)
    }

    private fun parseLiveSportLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = parseNewLink(fragment, segments, pageConfig)
        ?: MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute(
            mountpoint = AmaliaKijkMountpoint.LIVE_SPORT,
            wallType = AmaliaKijkWallType.LIVE
        )

    /**
     * Dispatches on segment count alone: two segments give a show or playlist, three give a
     * production, and any other count, zero included, gives null so the caller falls back to the
     * live home wall.
     */
    private fun parseNewLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = when (segments.size) {
        2 -> parseNewShowOrPlaylistLink(fragment, segments, pageConfig)
        3 -> parseNewProductionLink(segments, pageConfig)
        else -> null
    }

    /**
     * Unlike the old-format builders, the whole first segment becomes the id with no digit
     * extraction; e.g. tail ["abc-12", "x", "y"] gives productionId "abc-12".
     */
    private fun parseNewProductionLink(
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.firstOrNull()
        ?.let {
            MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute(
                productionId = it,
                mountpoint = pageConfig.mountpoint,
                wallType = pageConfig.wallType
            )
        }

    private fun parseNewShowLink(
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.firstOrNull()
        ?.let {
            MCDPGKijkDestinationRoute.ComposeRoute.ShowRoute(
                showId = it,
                mountpoint = pageConfig.mountpoint,
                wallType = pageConfig.wallType
            )
        }

    private fun parseNewShowOrPlaylistLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ): MCDPGKijkDestinationRoute.ComposeRoute? {
        // A playlist keyword in either of the two positions selects the playlist parser, which
        // still takes its id from the first segment.
        val hasPlaylistSegment = anyEqualsSegment(segments, PLAYLIST_SEGMENT)
        return if (hasPlaylistSegment) {
            parsePlaylistLink(fragment, segments, pageConfig)
        } else {
            parseNewShowLink(segments, pageConfig)
        }
    }

    /**
     * Every segment is checked, and each keyword hit builds a candidate; mapNotNull then
     * firstOrNull keeps the first non-null one in segment order. Example: tail ["name-42",
     * "serie"] gives nothing for "name-42", then "serie" calls parseOldShowLink, which extracts
     * "42" from "name-42".
     */
    private fun parseOldLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.mapNotNull { segment ->
        when {
            segment equalsSegment PLAYLIST_SEGMENT -> parsePlaylistLink(fragment, segments, pageConfig)
            segment equalsSegment PRODUCTION_SEGMENT -> parseOldProductionLink(segments, pageConfig)
            // ShowsRoute needs no id, so any "series" segment yields a route even when earlier
            // keywords fail.
            segment equalsSegment SHOWS_SEGMENT -> parseShowsLink(pageConfig)
            segment equalsSegment SHOW_SEGMENT -> parseOldShowLink(segments, pageConfig)
            segment equalsSegment KEYWORD_SEGMENT -> parseKeywordLink(segments, pageConfig)
            segment equalsSegment SEGMENT_SEGMENT -> parseSegmentLink(segments, pageConfig)
            else -> null
        }
    }.firstOrNull()

    private fun parseOldProductionLink(
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.firstOrNull()?.findIdFromSegment()?.let {
        MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute(
            productionId = it,
            mountpoint = pageConfig.mountpoint,
            wallType = pageConfig.wallType
        )
    }

    private fun parseOldShowLink(
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.firstOrNull()
        ?.findIdFromSegment()
        ?.let {
            MCDPGKijkDestinationRoute.ComposeRoute.ShowRoute(
                showId = it,
                mountpoint = pageConfig.mountpoint,
                wallType = pageConfig.wallType
            )
        }

    private fun parsePlaylistLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ): MCDPGKijkDestinationRoute.ComposeRoute.PlaylistRoute? {
        // Example: first segment "list-10-x7" gives playlistId "7", and fragment
        // "mc_production_55" gives scrollId "55". A missing fragment only leaves scrollId null; a
        // missing playlist id drops the whole route.
        val playlistId = segments.firstOrNull()?.findIdFromSegment()
        val productionId = fragment?.findProductionIdFromFragment()
        return playlistId?.let {
            MCDPGKijkDestinationRoute.ComposeRoute.PlaylistRoute(
                playlistId = playlistId,
                scrollId = productionId,
                mountpoint = pageConfig.mountpoint,
                wallType = pageConfig.wallType
            )
        }
    }

    private fun parseRegularLink(
        fragment: String?,
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = parseOldLink(fragment, segments, pageConfig)
        ?: MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute(
            mountpoint = pageConfig.mountpoint,
            wallType = pageConfig.wallType
        )

    private fun parseSegmentLink(
        segments: List<String>,
        pageConfig: AmaliaKijkPageConfig
    ) = segments.firstOrNull()?.findIdFromSegment()?.let {
        MCDPGKijkDestinationRoute.ComposeRoute.SegmentRoute(
            segmentId = it,
            mountpoint = pageConfig.mountpoint,
            wallType = pageConfig.wallType
        )
    }

    private fun parseShowsLink(pageConfig: AmaliaKijkPageConfig) = MCDPGKijkDestinationRoute.ComposeRoute.ShowsRoute(
        mountpoint = pageConfig.mountpoint,
        wallType = pageConfig.wallType
    )

    /**
     * Returns null for a URL that fails URI parsing or has no segment naming a known mountpoint.
     */
    fun parse(url: String): MCDPGKijkDestinationRoute? {
        val segments = url.getRouteSegments() ?: return null
        val mountpoint = findMountpoint(segments) ?: return null
        val pageConfig = pageConfigParser.fromMountpoint(mountpoint)
        // Drop the leading mountpoint segment
        val tailSegments = segments.slice(1..<segments.size)

        // The fragment is read from the original URL, because the segment list holds only the
        // path.
        return parseLink(
            fragment = url.getRouteFragment(),
            segments = tailSegments,
            pageConfig = pageConfig
        )
    }

    /**
     * The target is taken as already relative to its mountpoint, so no segment is dropped here; a
     * target that fails URI parsing gives null.
     */
    fun parse(link: AmaliaKijkNavLink.Internal): MCDPGKijkDestinationRoute? {
        val pageConfig = pageConfigParser.fromMountpoint(link.mountpoint)
        val segments = link.to.getRouteSegments() ?: return null

        return parseLink(
            fragment = link.to.getRouteFragment(),
            segments = segments,
            pageConfig = pageConfig
        )
    }

    companion object {
        /**
         * Each is matched whole and case-insensitively against a single path segment.
         */
        private const val KEYWORD_SEGMENT = "hashtag"
        private const val PLAYLIST_SEGMENT = "playlist"
        private const val PRODUCTION_SEGMENT = "productie"
        private const val SEGMENT_SEGMENT = "sectie"
        private const val SHOWS_SEGMENT = "series"
        private const val SHOW_SEGMENT = "serie"
    }
}
