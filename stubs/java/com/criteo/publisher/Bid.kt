// Stand-in for the Criteo publisher SDK's bids (see com.criteo.publisher.Criteo): only the members
// the app calls. No bidding server is asked, so no bid is ever made.
package com.criteo.publisher

/** A bid for an ad unit; the stand-in makes none. */
class Bid private constructor()

/** Hears the answer to a bid request: a bid, or null for none. */
fun interface BidResponseListener {
    fun onResponse(bid: Bid?)
}
