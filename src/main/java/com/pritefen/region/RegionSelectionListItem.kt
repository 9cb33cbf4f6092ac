/*
 * One named section of regions in the region selection list.
 */
package com.pritefen.region

import androidx.annotation.Keep

@Keep
data class RegionSelectionListItem(
    val name: String,
    val regions: List<Region>
)
