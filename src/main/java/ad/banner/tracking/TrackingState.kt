/*
 * Hands out its live map, so callers mark and check pages in place.
 */
package ad.banner.tracking

/**
 * Which carousel pages have already been reported as viewed, so each page is reported once.
 */
class TrackingState {
    private val pageViewed = mutableMapOf<Int, Boolean>()

    fun getPageViewed(): MutableMap<Int, Boolean> = pageViewed
}
