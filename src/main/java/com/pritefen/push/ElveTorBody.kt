/*
 * Gson request body that pairs a device token with its category registrations, serialized under
 * "registrations". os defaults to ANDROID and deviceVendorId to null.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ElveTorBody(
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("registrations")
    val channels: List<CategoryId>,
    @SerializedName("deviceVendorId")
    val deviceVendorId: String? = null,
    @SerializedName("mobileOS")
    val os: String = "ANDROID"
)
