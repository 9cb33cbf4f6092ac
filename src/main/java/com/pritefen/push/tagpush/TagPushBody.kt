/*
 * Request body that sends a device token with tags to subscribe and tags to unsubscribe; either
 * list may be null.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Vendor id defaults to null and mobileOS to ANDROID.
 */
@Keep
data class TagPushBody(
    @SerializedName("deviceToken")  val deviceToken : String,
    @SerializedName("subscribeTags") val subscribeTags : List<TagPushRequestListItem>?,
    @SerializedName("unsubscribeTags") val unsubscribeTags : List<TagPushRequestListItem>?,
    @SerializedName("deviceVendorId") val deviceVendorId : String? = null,
    @SerializedName("mobileOS") val os :String= "ANDROID"
)
