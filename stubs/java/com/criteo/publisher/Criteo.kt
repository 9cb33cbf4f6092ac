// Stand-in for the Criteo publisher SDK, which Maven Central does not serve: only the members the
// app calls. It contacts no bidding server; it keeps the publisher id and ad units it was started with,
// and answers every bid request with no bid.
package com.criteo.publisher

import android.app.Application
import com.criteo.publisher.model.AdUnit

class Criteo private constructor(val publisherId: String, val adUnits: List<AdUnit>) {
    fun loadBid(adUnit: AdUnit, bidResponseListener: BidResponseListener) {
        bidResponseListener.onResponse(null)
    }

    /** Puts a bid on an ad request; with no bid ever made there is nothing to put. */
    fun enrichAdObjectWithBid(adObject: Any, bid: Bid?) {}

    class Builder(private val application: Application, private val criteoPublisherId: String) {
        private var adUnits: List<AdUnit> = emptyList()

        fun adUnits(adUnits: List<AdUnit>): Builder = apply { this.adUnits = adUnits }

        fun init(): Criteo = Criteo(criteoPublisherId, adUnits).also { instance = it }
    }

    companion object {
        private var instance: Criteo? = null

        @JvmStatic
        fun getInstance(): Criteo = instance ?: throw IllegalStateException("Criteo is not initialised")
    }
}
