/*
 * Pairs a nullable action text with a nullable url for a promo banner.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoBannerAction (
    val text: String?,
    val url: String?,
)
