/*
 * Moshi model for a shop listing whose title, prices, detail URL and Picture may all be null.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShopListItem(
	val title: String?,
	val price: String?,
	val oldPrice: String?,
	val detailUrl: String?,
	val picture: Picture?
)
