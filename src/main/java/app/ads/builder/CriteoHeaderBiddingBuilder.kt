/*
 * Maps the header bidding config, which may be null, to its bidding model: the Android placement
 * id, plus each size with its width and height converted by toInt.
 */
package app.ads.builder

import ads.device.AdSize2
import app.ads.CriteoHeaderBidding
import be.pellatix.advertising.banner.model.CriteoHeaderBiddingConfig

/** Criteo's part of a slot's header bidding; none when the config has no Criteo entry. */
class CriteoHeaderBiddingBuilder {
    fun build(config: CriteoHeaderBiddingConfig?): CriteoHeaderBidding? = config?.let {
        CriteoHeaderBidding(it.placementIdAndroid, it.sizes.map { size -> AdSize2(size.width.toInt(), size.height.toInt()) })
    }
}
