/*
 * Turns the configured header-bidder technologies into bidder objects, one CriteoBidder per
 * Default entry, keeping list order.
 */
package advertising.config

import app.criteo.CriteoBidder

internal data class DfpInitialisationConfig(
    private val headerBidderTechnologies: List<HeaderBidderTechnology>,
) {
    fun toBidderConfigs() = headerBidderTechnologies.map {
        when (it) {
            is HeaderBidderTechnology.Default -> CriteoBidder()
        }
    }
}
