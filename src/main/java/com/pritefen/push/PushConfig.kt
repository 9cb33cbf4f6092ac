/*
 * Gson model that maps the JSON "pushConfig" key to nullable Categories.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushConfig(
    @SerializedName("pushConfig")
    val pushConfig: Categories?,
)
