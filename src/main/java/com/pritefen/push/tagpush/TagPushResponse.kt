/*
 * Gson model of a response holding a list of tag namespaces.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagPushResponse(@SerializedName("namespaces") val namespaces : List<TagNamespace>)
