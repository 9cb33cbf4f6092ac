/*
 * Gson model for a response holding an optional list of channel categories.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Categories(
    @SerializedName("categories")
    val categories: List<Channels>?
)
