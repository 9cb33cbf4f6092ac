/*
 * Gson model wrapping one category id, used inside registration lists.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryId(
    @SerializedName("categoryId")
    val categoryId: String
)
