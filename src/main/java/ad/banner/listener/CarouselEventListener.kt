/*
 * Two callbacks, each given the index of the page it concerns.
 */
package ad.banner.listener

/**
 * Told what happens in a native ad carousel: the user picked a page, or a page came fully into
 * view (each page once).
 */
interface CarouselEventListener {
    fun onIndexChanged(index: Int)

    fun onPageViewed(index: Int)
}
