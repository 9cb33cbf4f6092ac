// Stand-in for the Criteo publisher SDK's bids (see com.criteo.publisher.Criteo): only the members
// the app calls. A bid is what the bidder stand-in answered for an ad unit.
package com.criteo.publisher

import com.criteo.publisher.model.AdSize

/** A bid for an ad unit: its price and creative size. */
class Bid internal constructor(internal val cpm: String, internal val size: AdSize)

/** Hears the answer to a bid request: a bid, or null for none. */
fun interface BidResponseListener {
    fun onResponse(bid: Bid?)
}
