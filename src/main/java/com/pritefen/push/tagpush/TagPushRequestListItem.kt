/*
 * Wraps one tag id for the subscribe or unsubscribe lists.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagPushRequestListItem(
    @SerializedName("tagId") val tagId: String
)
