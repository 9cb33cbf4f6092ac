/*
 * Gson maps the JSON keys name, url and highlighted onto these fields, and @Keep preserves them
 * under shrinking.
 */
package com.zenvafen.core.model.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RegionNavigation(
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String,
    @SerializedName("highlighted") val highlighted: Boolean
)
