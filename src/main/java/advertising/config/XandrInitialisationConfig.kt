/*
 * Holds Xandr initialisation settings and derives the header-bidder list: one DefaultHeaderBidder
 * per Default technology, followed by the fixed validators array.
 */
package advertising.config

import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product

import xandr.DefaultHeaderBidder
import xandr.HeaderBidder
import xandr.StandardHeaderBidder

internal data class XandrInitialisationConfig(
    var brandDomain: String?,
    val memberId: Int?,
    val enableTestMode: Boolean,
    val enableDoNotTrack: Boolean,
    private val headerBidderTechnologies: List<HeaderBidderTechnology>,
    val products: List<Product>,
    val templates: List<NativeTemplate>,
    val dsa: DSAConfig?,
) {
    private val validators = arrayOf<HeaderBidder>(StandardHeaderBidder())

    /**
     * Recomputed on each read, so every access creates new DefaultHeaderBidder instances, while
     * the validator instance is shared across reads.
     */
    val headerBidderConfigs: List<HeaderBidder>
        get() = headerBidderTechnologies.map {
            when (it) {
                is HeaderBidderTechnology.Default -> DefaultHeaderBidder()
            }
        } + validators
}
