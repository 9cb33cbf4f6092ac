/*
 * Carries one action's type plus an optional URL, event map and info map.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(
    var type: ActionType,
    var url: String?,
    val event: Map<String, Any>?,
    var info: Map<String, @JvmSuppressWildcards Any>?
)
