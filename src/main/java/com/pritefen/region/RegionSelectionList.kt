/*
 * Groups region choices into named sections, plus highlighted and merged lists.
 */
package com.pritefen.region

import androidx.annotation.Keep

@Keep
data class RegionSelectionList(
    val sections: List<RegionSelectionListItem>,
    val highlighted: List<Region>,
    val mergedRegions: List<Region>
)
