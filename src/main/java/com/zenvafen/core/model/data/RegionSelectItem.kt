package com.zenvafen.core.model.data

import I9.b_2
import androidx.annotation.Keep

/**
 * The JSON key header is read into name, so the property and the key differ on purpose.
 */
@Keep
data class RegionSelectItem(
    @b_2("header") val name: String,
    @b_2("regions") val regions: List<RegionNavigation>
)
