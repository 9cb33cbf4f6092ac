/*
 * Holds the action that a web page posts to the JavaScript bridge.
 */
package com.pritefen.mijnomgeving

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MijnOmgevingMessage(
    @SerializedName("mijn-omgeving-action")
    val action: String?
)
