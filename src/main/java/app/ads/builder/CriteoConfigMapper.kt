/*
 * Wraps the Criteo part of an optional header-bidding config in a HeaderBidding. The builder
 * receives null when either the config or its criteo section is missing.
 */
package app.ads.builder

import app.ads.HeaderBidding
import be.pellatix.advertising.banner.model.HeaderBiddingConfig

class CriteoConfigMapper(
    private val configServiceCriteoHeaderBiddingBuilder: CriteoHeaderBiddingBuilder = CriteoHeaderBiddingBuilder(),
) {

    fun toCriteoConfig(
        config: HeaderBiddingConfig?,
    ): HeaderBidding {
        return HeaderBidding(
            criteo = configServiceCriteoHeaderBiddingBuilder.build(config?.criteo),
        )
    }

}
