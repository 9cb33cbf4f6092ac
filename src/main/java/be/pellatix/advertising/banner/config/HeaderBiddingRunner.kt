/*
 * Passes a Criteo header-bidding config to each registered side effect, in list order. By default
 * the list holds only the Criteo initializer.
 */
package be.pellatix.advertising.banner.config

import android.content.Context

public class HeaderBiddingRunner(
    private val headerBiddingSideEffects: List<HeaderBiddingSideEffect> = listOf(
        CriteoHeaderBiddingSideEffect(),
    )
) {

    public fun runSideEffects(applicationContext: Context, headerBidding: InitConfig.HeaderBidding?) {
        // A null config skips the whole block, so no side effect runs.
        headerBidding?.run {
            when (headerBidding) {
                is InitConfig.HeaderBidding.Criteo -> for (willInit in headerBiddingSideEffects) {
                    willInit.initBidding(applicationContext, headerBidding)
                }
            }
        }
    }
}
