/*
 * Pairs a region promotion teaser with its active region data.
 */
package region

import com.dallania.module.network.model.RegionPromotionTeaser

data class RegionPromotionData(
    val regionPromotionTeaser: RegionPromotionTeaser,
    val activeRegionData: ActiveRegionData
)
