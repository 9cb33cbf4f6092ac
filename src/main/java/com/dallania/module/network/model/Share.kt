/*
 * Shared content plus a list of counts; both get defaults when missing.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Share(
    val content: Content? = Content(),
    val counts: List<String> = ArrayList(),
)
