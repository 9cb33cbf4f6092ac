/*
 * Contract for a header bidder. Given a slot's config and listener, it suspends while gathering
 * bids and returns a request builder that carries them.
 */
package app.criteo

import ads.device.AdListener
import adconfig.DfpAdConfigModel
import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** A header bidder of Ad Manager requests: adds its bids to a slot's request before it is sent. */
interface Bidder {
    suspend fun addBids(
        context: Context,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        config: DfpAdConfigModel,
        listener: AdListener?,
    ): AdManagerAdRequest.Builder
}
