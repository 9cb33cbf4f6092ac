/*
 * Ad teaser block with optional pos and config; time falls back to the current epoch milliseconds
 * when not supplied.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ADTeaser(
    val pos: String?,
    val config: Map<String, Any>?,
    val time: Long = System.currentTimeMillis()
) : TeaserBlock(TeaserType.AD)
