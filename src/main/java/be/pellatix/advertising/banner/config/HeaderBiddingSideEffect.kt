/*
 * Contract for a bidder's start-up code, given a Context and that bidder's config entry.
 */
package be.pellatix.advertising.banner.config

import android.content.Context

/** A header bidder's start-up work, run once the init config names that bidder. */
interface HeaderBiddingSideEffect {
    fun initBidding(context: Context, headerBidding: InitConfig.HeaderBidding)
}
