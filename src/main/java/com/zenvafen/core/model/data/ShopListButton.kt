/*
 * Moshi model for a button with text and url, each defaulting to an empty string.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShopListButton(
	val text: String = "",
	val url: String = ""
)
