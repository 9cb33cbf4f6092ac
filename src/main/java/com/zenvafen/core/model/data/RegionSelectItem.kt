/*
 * Gson fills name from the JSON key header, alongside the list of regions.
 */
package com.zenvafen.core.model.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RegionSelectItem(
    @SerializedName("header") val name: String,
    @SerializedName("regions") val regions: List<RegionNavigation>
)
