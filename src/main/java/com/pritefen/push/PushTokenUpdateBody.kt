/*
 * Gson request body pairing the new and old device tokens, and @Keep keeps the class from being
 * removed or renamed by code shrinking.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushTokenUpdateBody(
    @SerializedName("newDeviceToken") val newDeviceToken: String,
    @SerializedName("oldDeviceToken") val oldDeviceToken: String
)
