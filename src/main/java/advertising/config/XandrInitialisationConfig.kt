package advertising.config

import be.pellatix.advertising.banner.xandr.model.DSAConfig

import xandr.DefaultHeaderBidder
import xandr.HeaderBidder
import xandr.StandardHeaderBidder

internal data class XandrInitialisationConfig(
    var brandDomain: String?,
    val memberId: Int?,
    val enableTestMode: Boolean,
    val enableDoNotTrack: Boolean,
    private val headerBidderTechnologies: List<HeaderBidderTechnology>,
    @Suppress("unused")
    val products: List<String>,
    @Suppress("unused")
    val templates: List<Int>,
    val dsa: DSAConfig?,
) {
    /**
     * The StandardHeaderBidder instances are always appended after the bidders mapped from the
     * configured technologies.
     */
    private val validators = arrayOf<HeaderBidder>(StandardHeaderBidder())

    val headerBidderConfigs: List<HeaderBidder>
        get() = headerBidderTechnologies.map {
            when (it) {
                is HeaderBidderTechnology.Default -> DefaultHeaderBidder()
            }
        } + validators
}
