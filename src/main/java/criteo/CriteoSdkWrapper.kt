/*
 * Fetches Criteo bids one size at a time and adds each one to the given request object, so a
 * single call may enrich it several times.
 */
package criteo

import ads.device.AdSize2
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The app's way to Criteo's bids: asks a bid for each size of an ad unit and puts it on the request (an Ad Manager request, or a map of keywords). */
internal object CriteoSdkWrapper {
    /** Adds nothing for a null ad unit, or while Criteo is not started (no header bidding in the init config). */
    suspend fun addBid(adManagerAdRequestBuilder: Any, adUnitId: String?, sizes: List<AdSize2>) {
        // getInstance throws when Criteo is not initialised; runCatching turns that into a silent
        // return.
        val criteo = runCatching { Criteo.getInstance() }.getOrNull() ?: return
        if (adUnitId == null) return
        for (size in sizes) {
            // Suspends until Criteo's callback delivers the bid, so the sizes are asked strictly
            // in order.
            val bid = suspendCoroutine { answer ->
                criteo.loadBid(BannerAdUnit(adUnitId, AdSize(size.width, size.height))) { answer.resume(it) }
            }
            criteo.enrichAdObjectWithBid(adManagerAdRequestBuilder, bid)
        }
    }
}
