package xandr

import app.banner.xandr.RequestEnhancer

/** A header bidder of Xandr requests: its bids are keywords that a slot's request carries. */
typealias HeaderBidder = RequestEnhancer
